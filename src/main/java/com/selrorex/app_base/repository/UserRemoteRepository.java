/*
 * Sends the app's user, timer and referrer requests to a remote server and turns the replies into
 * User and Timer objects or a status code. Each request builds a small JSON object, passes its
 * text through the injected ICrypt's encrypt, and posts the result as a text/plain body through
 * the Retrofit Api created in domain(). domain() must run first: until then api is null, and the
 * NullPointerException that follows is caught and handed to the callback's onError. User and timer
 * replies go to RetrofitEncodeCallback with the shared Gson, whose mappers build User, Traffic,
 * Timer and Installs from JSON objects.
 */
package com.selrorex.app_base.repository;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.selrorex.app_base.crypt.ICrypt;
import com.selrorex.app_base.data.Installs;
import com.selrorex.app_base.data.Timer;
import com.selrorex.app_base.data.Traffic;
import com.selrorex.app_base.data.User;
import com.selrorex.app_base.model.IInstalls;
import com.selrorex.app_base.model.ITraffic;
import com.selrorex.app_base.model.VpnType;
import com.selrorex.app_base.utils.GsonUtils;
import com.selrorex.app_base.utils.ReferrerUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;

public final class UserRemoteRepository implements IUserRemoteRepository {

    /**
     * Every request body carries the output of crypt.encrypt, labelled with this media type.
     */
    private static final MediaType MEDIA_TYPE_TEXT_PLAIN = MediaType.parse("text/plain");

    private final ICrypt crypt;
    /**
     * Shared by every response callback. UserMapper and TimerMapper reach TrafficMapper and
     * InstallsMapper through the deserialization context, so dropping a registration changes how
     * nested members are read as well.
     */
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(User.class, new UserMapper())
            .registerTypeAdapter(Traffic.class, new TrafficMapper())
            .registerTypeAdapter(Timer.class, new TimerMapper())
            .registerTypeAdapter(Installs.class, new InstallsMapper())
            .create();
    /**
     * Null until domain() runs. Each later call replaces it, and calls already enqueued keep the
     * instance they were made from.
     */
    private Api api;

    public UserRemoteRepository(@NonNull ICrypt crypt) {
        this.crypt = crypt;
    }

    @Override
    public void domain(@NonNull String domain) {
        // domain becomes the Retrofit base URL, and Api's relative paths such as "user" resolve
        // against it. Retrofit's builder throws IllegalArgumentException for a base URL that does
        // not end in '/'.
        api = new Retrofit.Builder()
                .baseUrl(domain)
                .build()
                .create(Api.class);
    }

    @Override
    public void user(
            @NonNull String applicationName,
            @NonNull String system,
            @NonNull String deviceId,
            @Nullable String username,
            @NonNull ResponseCallback<User> callback
    ) {
        // Building the body, encryption and enqueueing share one try, so any failure before the
        // request is queued, including a null api, reaches callback.onError instead of the caller.
        try {
            final String body = createUserBody(applicationName, system, deviceId, username);
            final String bodyEncoded = crypt.encrypt(body);
            final RequestBody requestBody = RequestBody.create(MEDIA_TYPE_TEXT_PLAIN, bodyEncoded);
            api
                    .user(requestBody)
                    .enqueue(new RetrofitEncodeCallback<>(crypt, gson, User.class, callback));
        } catch (Exception e) {
            callback.onError(e);
        }
    }

    @Override
    public void timer(@NonNull String applicationName, @NonNull String deviceId, @NonNull ResponseCallback<Timer> callback) {
        try {
            final String body = createTimerBody(applicationName, deviceId);
            final String bodyEncoded = crypt.encrypt(body);
            final RequestBody requestBody = RequestBody.create(MEDIA_TYPE_TEXT_PLAIN, bodyEncoded);
            api
                    .timer(requestBody)
                    .enqueue(new RetrofitEncodeCallback<>(crypt, gson, Timer.class, callback));
        } catch (Exception e) {
            callback.onError(e);
        }
    }

    @Override
    public void referrer(@NonNull String applicationName, @NonNull String deviceId, @NonNull String data, @NonNull ResponseCallback<Integer> callback) {
        // The incoming data is decrypted and cut after its first '='. A null result means that
        // step threw; it is reported as a NullPointerException, and no request is sent.
        final String refer = ReferrerUtils.referrer(crypt, data);
        if (refer != null) {
            try {
                final String body = createReferBody(applicationName, deviceId, refer);
                final String bodyEncoded = crypt.encrypt(body);
                final RequestBody requestBody = RequestBody.create(MEDIA_TYPE_TEXT_PLAIN, bodyEncoded);
                api
                        .refer(requestBody)
                        .enqueue(new RetrofitCallback<Integer>(callback) {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                this.callback.onSuccess(response.code());
                            }
                        });
            } catch (Exception e) {
                callback.onError(e);
            }
        } else {
            callback.onError(new NullPointerException("Referrer is null"));
        }
    }

    private String createUserBody(String applicationName, String system, String deviceId, String username) {
        final JsonObject user = new JsonObject();
        user.addProperty("app", applicationName);
        user.addProperty("system", system);
        user.addProperty("device_id", deviceId);
        // A null username is still added, as a JSON null member, because addProperty stores
        // JsonNull for a null value.
        user.addProperty("username", username);
        return user.toString();
    }

    private String createTimerBody(String applicationName, String deviceId) {
        final JsonObject user = new JsonObject();
        user.addProperty("app", applicationName);
        user.addProperty("device_id", deviceId);
        return user.toString();
    }

    private String createReferBody(String applicationName, String deviceId, String refer) {
        final JsonObject user = new JsonObject();
        user.addProperty("app", applicationName);
        user.addProperty("device_id", deviceId);
        user.addProperty("refer", refer);
        return user.toString();
    }

    /**
     * Builds a User from a JSON object and returns null for anything else. type, username and
     * password must be present, or GsonUtils throws JsonParseException; timerEnabled and traffic
     * may be absent.
     */
    final class UserMapper implements JsonDeserializer<User> {

        private static final String KEY_TYPE = "type";
        private static final String KEY_USERNAME = "username";
        private static final String KEY_PASSWORD = "password";
        private static final String KEY_TIMER_ENABLED = "timerEnabled";
        private static final String KEY_TRAFFIC = "traffic";

        private static final boolean DEFAULT_TIMER_ENABLED = true;

        @Override
        public User deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            final User user;
            if (json != null && json instanceof JsonObject) {
                JsonObject jsonUser = (JsonObject) json;
                user = new User();
                // type goes through VpnType.valueOf, so a JSON null makes it throw
                // NullPointerException, and any text that is not an exact constant name throws
                // IllegalArgumentException.
                user.type(VpnType.valueOf(GsonUtils.getAsString(jsonUser, KEY_TYPE)));
                user.username(GsonUtils.getAsString(jsonUser, KEY_USERNAME));
                user.password(GsonUtils.getAsString(jsonUser, KEY_PASSWORD));
                // An absent timerEnabled defaults to true; a present one is read strictly with
                // GsonUtils.getAsBoolean.
                user.timerEnabled(jsonUser.has(KEY_TIMER_ENABLED) ? GsonUtils.getAsBoolean(jsonUser, KEY_TIMER_ENABLED) : DEFAULT_TIMER_ENABLED);
                // This is resolved by TrafficMapper through the context. A missing traffic member
                // or a non-object value leaves traffic null rather than failing.
                user.traffic(
                        context.<ITraffic>deserialize(
                                jsonUser.get(KEY_TRAFFIC),
                                Traffic.class
                        )
                );
            } else {
                user = null;
            }
            return user;
        }
    }

    /**
     * Both limit and used are required longs. For example, {"limit":1000,"used":250} gives limit
     * 1000 and used 250, while a missing key throws JsonParseException.
     */
    final class TrafficMapper implements JsonDeserializer<Traffic> {

        private static final String KEY_LIMIT = "limit";
        private static final String KEY_USED = "used";

        @Override
        public Traffic deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            final Traffic traffic;
            if (json != null && json instanceof JsonObject) {
                JsonObject jsonTraffic = (JsonObject) json;
                traffic = new Traffic();
                traffic.limit(GsonUtils.getAsLong(jsonTraffic, KEY_LIMIT));
                traffic.used(GsonUtils.getAsLong(jsonTraffic, KEY_USED));
            } else {
                traffic = null;
            }
            return traffic;
        }
    }

    final class TimerMapper implements JsonDeserializer<Timer> {

        private static final String KEY_INSTALLS = "installs";
        private static final String KEY_ENABLED = "enabled";

        @Override
        public Timer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            final Timer timer;
            if (json != null && json instanceof JsonObject) {
                JsonObject jsonTimer = (JsonObject) json;
                timer = new Timer();
                // installs is read by InstallsMapper through the context, so it comes back null
                // when it is missing or not an object. enabled, read next, is required.
                timer.installs(context.<IInstalls>deserialize(jsonTimer.get(KEY_INSTALLS), Installs.class));
                timer.enabled(GsonUtils.getAsBoolean(jsonTimer, KEY_ENABLED));
            } else {
                timer = null;
            }
            return timer;
        }
    }

    /**
     * total and current are both required and read as ints. Anything other than a JSON object
     * yields null.
     */
    final class InstallsMapper implements JsonDeserializer<Installs> {

        private static final String KEY_TOTAL = "total";
        private static final String KEY_CURRENT = "current";

        @Override
        public Installs deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            final Installs installs;
            if (json != null && json instanceof JsonObject) {
                JsonObject jsonInstalls = (JsonObject) json;
                installs = new Installs();
                installs.total(GsonUtils.getAsInt(jsonInstalls, KEY_TOTAL));
                installs.current(GsonUtils.getAsInt(jsonInstalls, KEY_CURRENT));
            } else {
                installs = null;
            }
            return installs;
        }
    }

    /**
     * Each method posts a prebuilt body to a path relative to the base URL and returns the raw
     * ResponseBody, leaving all decoding to the callbacks.
     */
    interface Api {
        @POST("user")
        Call<ResponseBody> user(@Body RequestBody body);

        @POST("traffic")
        Call<ResponseBody> traffic(@Body RequestBody body);

        @POST("timer")
        Call<ResponseBody> timer(@Body RequestBody body);

        @POST("refer")
        Call<ResponseBody> refer(@Body RequestBody body);
    }
}
