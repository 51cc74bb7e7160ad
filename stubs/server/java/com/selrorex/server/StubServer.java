// Stand-in for the settings server (fvpn.conf) and the accounts server (user, timer, refer), which can't be had.
// One HTTPS server on 127.0.0.1:443 answers for both host names; the hosts file and the truststore that the
// build makes point the app's names at it. It speaks the app's protocol: every body is Crypt's cipher over
// JSON text. It stands in for a sign-in and billing service too: everyone is FREE (unpaid), and only a test's
// own call to registerPremium makes a username PREMIUM.
package com.selrorex.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selrorex.app_base.crypt.Crypt;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {

    /**
     * Installs from a device's link that remove its timer.
     */
    public static final int INSTALLS_NEEDED = 3;

    private static final Map<String, Device> devices = new ConcurrentHashMap<>();
    private static final Set<String> premiumUsernames = ConcurrentHashMap.newKeySet();
    private static final List<String> requests = new CopyOnWriteArrayList<>();
    private static HttpsServer server;

    private static final class Device {
        final String username = "free-" + UUID.randomUUID().toString().substring(0, 8);
        final String password = UUID.randomUUID().toString().substring(0, 12);
        int installs;
    }

    private interface Handler {
        String reply(JsonObject request) throws IOException;
    }

    private StubServer() {
    }

    /**
     * Starts the server unless it runs already; the keystore comes from -Dstub.server.keystore.
     */
    public static synchronized void start() throws Exception {
        if (server != null) return;
        char[] pass = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("stub.server.keystore"))) {
            keyStore.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(keyStore, pass);
        SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
        ssl.init(kmf.getKeyManagers(), null, null);

        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByAddress(new byte[] {127, 0, 0, 1}), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        context("/fvpn.conf", request -> config());
        context("/user", StubServer::user);
        context("/timer", request -> timer(device(request)));
        context("/refer", request -> {
            device(str(request, "refer")).installs++;
            return "";
        });
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static void registerPremium(String username) {
        premiumUsernames.add(username);
    }

    public static int installs(String deviceId) {
        return device(deviceId).installs;
    }

    /**
     * The paths asked for so far, oldest first.
     */
    public static List<String> requests() {
        return requests;
    }

    private static void context(String path, Handler handler) {
        server.createContext(path, exchange -> {
            requests.add(path);
            int code = 200;
            String body;
            try {
                byte[] request = read(exchange);
                // The config is asked for with an empty body.
                JsonObject json = request.length == 0 ? new JsonObject() : JsonParser.parseString(decrypt(request)).getAsJsonObject();
                body = encrypt(handler.reply(json));
            } catch (Exception e) {
                code = 400;
                body = "";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    private static String config() throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/fvpn.conf.json")) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        }
    }

    private static String user(JsonObject request) {
        String username = str(request, "username");
        JsonObject user = new JsonObject();
        JsonObject traffic = new JsonObject();
        if (username != null && premiumUsernames.contains(username)) {
            user.addProperty("type", "PREMIUM");
            user.addProperty("username", username);
            user.add("password", null);
            user.addProperty("timerEnabled", false);
        } else {
            Device device = device(request);
            user.addProperty("type", "FREE");
            user.addProperty("username", device.username);
            user.addProperty("password", device.password);
            user.addProperty("timerEnabled", device.installs < INSTALLS_NEEDED);
        }
        traffic.addProperty("limit", 0);
        traffic.addProperty("used", 0);
        user.add("traffic", traffic);
        return user.toString();
    }

    private static String timer(Device device) {
        JsonObject installs = new JsonObject();
        installs.addProperty("total", INSTALLS_NEEDED);
        installs.addProperty("current", device.installs);
        JsonObject timer = new JsonObject();
        timer.addProperty("enabled", device.installs < INSTALLS_NEEDED);
        timer.add("installs", installs);
        return timer.toString();
    }

    private static Device device(JsonObject request) {
        return device(str(request, "device_id"));
    }

    private static Device device(String deviceId) {
        return devices.computeIfAbsent(String.valueOf(deviceId), id -> new Device());
    }

    private static String str(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }

    private static byte[] read(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return readAll(in);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String encrypt(String text) throws Exception {
        return Base64.getEncoder().encodeToString(Crypt.cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    private static String decrypt(byte[] text) throws Exception {
        return new String(Crypt.cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
    }
}
