/*
 * Fetches the remote configuration over HTTP and turns it into a Config. config() builds a
 * Retrofit client for the given domain, POSTs to a fixed path, and hands the raw body to
 * RetrofitEncodeCallback. That callback decrypts the body with the shared ICrypt and parses it
 * with the Gson built in the constructor. Parsing Config starts in ConfigMapper and then moves
 * through the deserialization context into the location, ad, provider, event and action mappers.
 * Parsed results and network or parse failures come back through the ResponseCallback.
 */
package com.selrorex.app_base.repository;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.selrorex.app_base.crypt.ICrypt;
import com.selrorex.app_base.data.AdProvider;
import com.selrorex.app_base.data.BannerAd;
import com.selrorex.app_base.data.Config;
import com.selrorex.app_base.data.Event;
import com.selrorex.app_base.data.InterstitialAction;
import com.selrorex.app_base.data.InterstitialAd;
import com.selrorex.app_base.data.Location;
import com.selrorex.app_base.model.IAction;
import com.selrorex.app_base.model.IAdProvider;
import com.selrorex.app_base.model.IBannerAd;
import com.selrorex.app_base.model.IEvent;
import com.selrorex.app_base.model.IInterstitialAction;
import com.selrorex.app_base.model.IInterstitialAd;
import com.selrorex.app_base.model.ILocation;
import com.selrorex.app_base.utils.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.POST;
import retrofit2.http.Path;

public final class ConfigRemoteRepository implements IConfigRemoteRepository {
    /**
     * Relative path that Retrofit resolves against the domain passed to config(), so it is
     * appended after the base URL's final slash.
     */
    private static final String CONFIG_PATH = "fvpn.conf";
    private final ICrypt crypt;
    /**
     * Every parse must go through this instance, because the mappers below are registered only
     * here.
     */
    private final Gson gson;

    public ConfigRemoteRepository(@NonNull ICrypt crypt) {
        // IAction is registered by its interface type, so context.deserialize(...,
        // IAction[].class) reaches ActionMapper for each array element. The other mappers are
        // keyed by the concrete data classes that the mappers ask the context for.
        this.gson = new GsonBuilder()
                .registerTypeAdapter(Config.class, new ConfigMapper())
                .registerTypeAdapter(Location.class, new LocationMapper())
                .registerTypeAdapter(BannerAd.class, new BannerAdMapper())
                .registerTypeAdapter(InterstitialAd.class, new InterstitialAdMapper())
                .registerTypeAdapter(AdProvider.class, new AdProviderMapper())
                .registerTypeAdapter(Event.class, new EventMapper())
                .registerTypeAdapter(IAction.class, new ActionMapper())
                .create();
        this.crypt = crypt;
    }

    @Override
    public void config(@NonNull String domain, @NonNull ResponseCallback<Config> callback) {
        // A new Retrofit instance is built on every call, so each request can use a different
        // domain. The builder throws IllegalArgumentException for a malformed base URL or one that
        // does not end in a slash. That exception escapes config() directly instead of reaching
        // the callback. No converter factory is added because the service returns raw
        // ResponseBody, which Retrofit handles by default.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(domain)
                .build();
        Api api = retrofit.create(Api.class);
        Call<ResponseBody> call = api.config(CONFIG_PATH);
        // enqueue runs the request asynchronously. On Android, Retrofit delivers the result on the
        // main thread, so decryption and JSON parsing in RetrofitEncodeCallback run there as well.
        call.enqueue(new RetrofitEncodeCallback<>(crypt, gson, Config.class, callback));
    }

    interface Api {
        @POST("{path}")
        Call<ResponseBody> config(@Path("path") String path);
    }

    /**
     * Builds an Event from an object holding a name and an actions array; input that is not a JSON
     * object returns null. The name must match an IEvent.Name constant exactly, case included, or
     * valueOf throws and the whole config parse fails. A missing actions key leaves actions null.
     */
    final class EventMapper implements JsonDeserializer<Event> {
        private static final String KEY_NAME = "event";
        private static final String KEY_ACTIONS = "actions";

        @Override
        public Event deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            Event source = null;
            if (null != json && json instanceof JsonObject) {
                JsonObject obj = (JsonObject) json;
                source = new Event();
                source.name(IEvent.Name.valueOf(GsonUtils.getAsString(obj, KEY_NAME)));
                // Each element goes through ActionMapper, so an element with an unsupported type
                // becomes a null slot in the array, not an error.
                source.actions(context.<IAction[]>deserialize(obj.get(KEY_ACTIONS), IAction[].class));
            }
            return source;
        }
    }

    /**
     * Picks the concrete action class from the type string. Only TYPE_INTERSTITIAL is recognized;
     * any other value, or an empty one, returns null instead of throwing.
     */
    final class ActionMapper implements JsonDeserializer<IAction> {
        private final static String KEY_TYPE = "type";
        @SuppressWarnings("SpellCheckingInspection")
        private final static String TYPE_INTERSTITIAL = "interstitial123";
        private final static String KEY_INTERSTITIAL_SHOW_FORCE = "showForce";
        private final static String KEY_INTERSTITIAL_PROVIDERS = "providers";

        @Override
        public IAction deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            IAction source = null;
            if (null != json && json instanceof JsonObject) {
                JsonObject obj = (JsonObject) json;
                String type = GsonUtils.getAsString(obj, KEY_TYPE);
                // This guard has to come before the switch, because switching on a null String
                // throws NullPointerException.
                if (!TextUtils.isEmpty(type)) {
                    switch (type) {
                        case TYPE_INTERSTITIAL:
                            source = toInterstitial(obj, context);
                            break;
                    }
                }
            }
            return source;
        }

        /**
         * Reads the showForce flag and then the providers array. AdProviderMapper maps each
         * provider, and a missing providers key leaves providers null.
         */
        private IInterstitialAction toInterstitial(JsonObject json, JsonDeserializationContext context) throws JsonParseException {
            InterstitialAction interstitial = new InterstitialAction();
            interstitial.showForce(GsonUtils.getAsBoolean(json, KEY_INTERSTITIAL_SHOW_FORCE));
            interstitial.providers(context.<AdProvider[]>deserialize(json.get(KEY_INTERSTITIAL_PROVIDERS), AdProvider[].class));
            return interstitial;
        }
    }

    /**
     * Reads minIntervalMillis as a long and the providers array through AdProviderMapper. Input
     * that is not an object, such as an array or a string, returns null rather than failing.
     */
    final class InterstitialAdMapper implements JsonDeserializer<InterstitialAd> {
        private static final String KEY_MIN_INTERVAL_MILLIS = "minIntervalMillis";
        private static final String KEY_PROVIDERS = "providers";

        @Override
        public InterstitialAd deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            InterstitialAd interstitialAd = null;
            if (null != json && json instanceof JsonObject) {
                JsonObject obj = (JsonObject) json;
                interstitialAd = new InterstitialAd();
                interstitialAd.minIntervalMillis(GsonUtils.getAsLong(obj, KEY_MIN_INTERVAL_MILLIS));
                interstitialAd.providers(context.<AdProvider[]>deserialize(obj.get(KEY_PROVIDERS), AdProvider[].class));
            }
            return interstitialAd;
        }
    }

    /**
     * Holds only a providers array, which AdProviderMapper maps element by element; non-object
     * input returns null.
     */
    final class BannerAdMapper implements JsonDeserializer<BannerAd> {
        private static final String KEY_PROVIDERS = "providers";

        @Override
        public BannerAd deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            BannerAd banner = null;
            if (null != json && json instanceof JsonObject) {
                JsonObject obj = (JsonObject) json;
                banner = new BannerAd();
                banner.providers(context.<AdProvider[]>deserialize(obj.get(KEY_PROVIDERS), AdProvider[].class));
            }
            return banner;
        }
    }

    /**
     * Copies the name and dns strings as they are. Nothing checks the dns value here, and
     * non-object input returns null.
     */
    final class LocationMapper implements JsonDeserializer<Location> {
        private static final String KEY_NAME = "name";
        private static final String KEY_DNS = "dns";

        @Override
        public Location deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            Location location = null;
            if (null != json && json instanceof JsonObject) {
                JsonObject obj = (JsonObject) json;
                location = new Location();
                location.name(GsonUtils.getAsString(obj, KEY_NAME));
                location.dns(GsonUtils.getAsString(obj, KEY_DNS));
            }
            return location;
        }
    }

    /**
     * The type string must match an IAdProvider.Type constant exactly, case included, or valueOf
     * throws and the config parse fails. The weight is read as an int.
     */
    final class AdProviderMapper implements JsonDeserializer<AdProvider> {
        @SuppressWarnings("SpellCheckingInspection")
        private static final String KEY_UNIT_ID = "unitId";
        private static final String KEY_WEIGHT = "weight";
        private static final String KEY_TYPE = "type";

        @Override
        public AdProvider deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            AdProvider source = null;
            if (null != json && json instanceof JsonObject) {
                JsonObject obj = (JsonObject) json;
                source = new AdProvider();
                source.type(IAdProvider.Type.valueOf(GsonUtils.getAsString(obj, KEY_TYPE)));
                source.unitId(GsonUtils.getAsString(obj, KEY_UNIT_ID));
                source.weight(GsonUtils.getAsInt(obj, KEY_WEIGHT));
            }
            return source;
        }
    }

    /**
     * Top-level mapper. Scalar fields are read directly, and nested arrays and objects are handed
     * through the context to the mappers registered in the constructor.
     */
    final class ConfigMapper implements JsonDeserializer<Config> {
        private static final String KEY_DOMAINS = "domains";
        private static final String KEY_USER_SERVICE_DOMAIN = "userServiceDomain";
        private static final String KEY_PREMIUM_ACCOUNT_URL = "premiumAccountUrl";
        private static final String KEY_WHAT_IS_MY_IP_URL = "whatIsMyIpUrl";
        private static final String KEY_ANALYTICS_ID = "analyticsId";
        private static final String KEY_FREE_LOCATIONS = "freeLocations";
        private static final String KEY_FULL_LOCATIONS = "fullLocations";
        private static final String KEY_PREMIUM_LOCATIONS = "premiumLocations";
        private static final String KEY_LOAD_INTERVAL_MILLIS = "loadIntervalMillis";
        private static final String KEY_FREE_SESSION_DURATION_MILLIS = "freeSessionDurationMillis";
        private static final String KEY_FREE_SESSION_WARNING_MILLIS = "freeSessionWarningMillis";
        private static final String KEY_ASK_RATE_DELAY_MILLIS = "askRateDelayMillis";
        @SuppressWarnings("SpellCheckingInspection")
        private static final String KEY_ADS = "ads";
        @SuppressWarnings("SpellCheckingInspection")
        private static final String KEY_INTERSTITIAL = "interstitial123";
        private static final String KEY_BANNER = "banner";
        private static final String KEY_EVENTS = "events";

        @Override
        public Config deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            Config source = null;
            if (null != json && json instanceof JsonObject) {
                JsonObject obj = (JsonObject) json;
                source = new Config();
                // getAsJsonArray casts the element. A missing domains key gives null domains,
                // while a value that is not an array throws ClassCastException.
                source.domains(context.<String[]>deserialize(obj.getAsJsonArray(KEY_DOMAINS), String[].class));
                source.userServiceDomain(GsonUtils.getAsString(obj, KEY_USER_SERVICE_DOMAIN));
                source.premiumAccountUrl(GsonUtils.getAsString(obj, KEY_PREMIUM_ACCOUNT_URL));
                source.whatIsMyIpUrl(GsonUtils.getAsString(obj, KEY_WHAT_IS_MY_IP_URL));
                // Only analyticsId is checked with has(), so when the key is absent it is set to
                // an explicit null instead of whatever GsonUtils returns for a missing key.
                source.analyticsId(obj.has(KEY_ANALYTICS_ID) ? GsonUtils.getAsString(obj, KEY_ANALYTICS_ID) : null);
                // Each location list is mapped element by element through LocationMapper. A
                // missing key leaves that list null, and an element that is not an object becomes
                // a null entry.
                source.freeLocations(context.<Location[]>deserialize(obj.get(KEY_FREE_LOCATIONS), Location[].class));
                source.fullLocations(context.<Location[]>deserialize(obj.get(KEY_FULL_LOCATIONS), Location[].class));
                source.premiumLocations(context.<Location[]>deserialize(obj.get(KEY_PREMIUM_LOCATIONS), Location[].class));
                source.loadIntervalMillis(GsonUtils.getAsLong(obj, KEY_LOAD_INTERVAL_MILLIS));
                source.freeSessionDurationMillis(GsonUtils.getAsLong(obj, KEY_FREE_SESSION_DURATION_MILLIS));
                source.freeSessionWarningMillis(GsonUtils.getAsLong(obj, KEY_FREE_SESSION_WARNING_MILLIS));
                source.askRateDelayMillis(GsonUtils.getAsLong(obj, KEY_ASK_RATE_DELAY_MILLIS));
                // The ads block is optional: when the key is absent, get returns null and both ad
                // fields stay unset. A value that is present but not a JSON object, including JSON
                // null, makes this cast throw ClassCastException and fails the whole parse.
                JsonObject ads = (JsonObject) obj.get(KEY_ADS);
                if (null != ads) {
                    source.bannerAd(context.<BannerAd>deserialize(ads.get("banner123"), BannerAd.class));
                    source.interstitialAd(context.<InterstitialAd>deserialize(ads.get(KEY_INTERSTITIAL), InterstitialAd.class));
                }
                // Events are mapped last through EventMapper. One event with an unrecognized name
                // throws, which rejects the whole config.
                source.events(context.<Event[]>deserialize(obj.get(KEY_EVENTS), Event[].class));
            }
            return source;
        }
    }
}
