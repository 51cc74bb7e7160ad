// Stand-in for the OpenVPN engine (de.blinkt.openvpn), which is not served: only the members the app calls.
package de.blinkt.openvpn.core;

import de.blinkt.openvpn.VpnProfile;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads an OpenVPN client config; each "remote host [port [proto]]" line becomes a connection.
 */
public class ConfigParser {

    public static class ConfigParseError extends Exception {
        public ConfigParseError(String message) {
            super(message);
        }
    }

    private final List<Connection> connections = new ArrayList<>();

    public void parseConfig(Reader reader) throws IOException {
        BufferedReader in = new BufferedReader(reader);
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            if (words[0].equals("remote") && words.length > 1) {
                Connection connection = new Connection();
                connection.mServerName = words[1];
                if (words.length > 2) connection.mServerPort = words[2];
                // Separate proto and port lines are ignored here; the real parser applies them.
                if (words.length > 3) connection.mUseUdp = !words[3].startsWith("tcp");
                connections.add(connection);
            }
        }
        in.close();
    }

    public VpnProfile convertProfile() throws ConfigParseError {
        if (connections.isEmpty()) {
            throw new ConfigParseError("No remote in config");
        }
        VpnProfile profile = new VpnProfile();
        profile.mConnections = connections.toArray(new Connection[0]);
        return profile;
    }
}
