/*
 * Stores a configuration in a private SharedPreferences file and rebuilds it on read, falling back
 * to a supplied default configuration for keys that are missing. Strings, longs and the domain set
 * are stored directly. Locations, banner and interstitial ads and events are stored as JSON text
 * made by one Gson instance, whose registered mappers turn each interface type into its concrete
 * data class and back. The mappers call each other through the Gson context, so an ad's providers,
 * an event's actions and an action's providers all pass through the same adapters. The last load
 * time has its own key and is written apart from the configuration.
 */
package com.selrorex.app_base.repository;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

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
import com.selrorex.app_base.model.IConfig;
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
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("WeakerAccess")
public final class ConfigLocalRepository implements IConfigLocalRepository {

    private static final String KEY_DOMAINS = "domains";
    private static final String KEY_USER_SERVICE_DOMAIN = "user-service-domain";
    private static final String KEY_PREMIUM_ACCOUNT_URL = "premium-account-url";
    private static final String KEY_WHAT_IS_MY_IP_URL = "what-is-my-ip-url";

    private static final String KEY_ANALYTICS_ID = "analytics-id";

    private static final String KEY_FREE_LOCATIONS = "free-locations";
    private static final String KEY_FULL_LOCATIONS = "full-locations";
    private static final String KEY_PREMIUM_LOCATIONS = "premium-locations";

    private static final String KEY_LOAD_INTERVAL = "load-interval";
    private static final String KEY_LAST_LOAD_TIME = "last-load-time";
    private static final String KEY_FREE_SESSION_DURATION = "free-session-duration";
    private static final String KEY_FREE_SESSION_WARNING = "free-session-warning";
    private static final String KEY_ASK_RATE_DELAY = "ask-rate-delay";
    private static final String KEY_BANNER_AD = "banner-ad";
    private static final String KEY_INTERSTITIAL_AD = "interstitial-ad";
    private static final String KEY_EVENTS = "events";
    /**
     * Backing store for every key below, opened once per repository instance.
     */
    private final SharedPreferences preferences;
    /**
     * Built once in the constructor; every JSON conversion here and in the mappers depends on its
     * registered adapters, so any new interface type stored as JSON needs its own mapper
     * registered.
     */
    private final Gson gson;

    public ConfigLocalRepository(@NonNull Context context) {
        // MODE_PRIVATE limits the file to this app, and the "_config" suffix keeps it apart from
        // other preference files of the same package.
        this.preferences = context.getSharedPreferences(context.getPackageName() + "_config", Context.MODE_PRIVATE);
        this.gson = (new GsonBuilder()).registerTypeAdapter(ILocation.class, new JsonLocationMapper())
                .registerTypeAdapter(IBannerAd.class, new JsonBannerMapper())
                .registerTypeAdapter(IInterstitialAd.class, new JsonInterstitialMapper())
                .registerTypeAdapter(IAdProvider.class, new JsonProviderMapper())
                .registerTypeAdapter(IEvent.class, new JsonEventMapper())
                .registerTypeAdapter(IAction.class, new JsonActionMapper())
                .create();
    }

    /**
     * Rebuilds a Config key by key. Strings and longs fall back to the default config's values,
     * but locations and events have no fallback and come back null when never stored. Malformed
     * stored JSON makes Gson throw out of this method. An unknown provider type or event name also
     * throws, from the enum lookup in the mappers.
     */
    @NonNull
    @Override
    public Config config(@NonNull IConfig defaultConfig) {
        Config config = new Config();
        // A missing key and a stored empty set both yield the default domains.
        config.domains(toDomains(preferences.getStringSet(KEY_DOMAINS, null), defaultConfig.domains()));
        config.userServiceDomain(preferences.getString(KEY_USER_SERVICE_DOMAIN, defaultConfig.userServiceDomain()));
        config.premiumAccountUrl(preferences.getString(KEY_PREMIUM_ACCOUNT_URL, defaultConfig.premiumAccountUrl()));
        config.whatIsMyIpUrl(preferences.getString(KEY_WHAT_IS_MY_IP_URL, defaultConfig.whatIsMyIpUrl()));

        config.analyticsId(preferences.getString(KEY_ANALYTICS_ID, defaultConfig.analyticsId()));

        // No default is passed, so these are null until a config with locations has been written.
        config.freeLocations(toLocations(preferences.getString(KEY_FREE_LOCATIONS, null)));
        config.fullLocations(toLocations(preferences.getString(KEY_FULL_LOCATIONS, null)));
        config.premiumLocations(toLocations(preferences.getString(KEY_PREMIUM_LOCATIONS, null)));

        config.loadIntervalMillis(preferences.getLong(KEY_LOAD_INTERVAL, defaultConfig.loadIntervalMillis()));
        config.freeSessionDurationMillis(preferences.getLong(KEY_FREE_SESSION_DURATION, defaultConfig.freeSessionDurationMillis()));
        config.freeSessionWarningMillis(preferences.getLong(KEY_FREE_SESSION_WARNING, defaultConfig.freeSessionWarningMillis()));
        config.askRateDelayMillis(preferences.getLong(KEY_ASK_RATE_DELAY, defaultConfig.askRateDelayMillis()));
        // The default is used when nothing is stored, or when the stored JSON reads back as null.
        config.bannerAd(toBannerAd(preferences.getString(KEY_BANNER_AD, null), defaultConfig.bannerAd()));
        config.interstitialAd(toInterstitialAd(preferences.getString(KEY_INTERSTITIAL_AD, null), defaultConfig.interstitialAd()));
        config.events(toEvents(preferences.getString(KEY_EVENTS, null)));
        return config;
    }

    /**
     * Puts every field into one editor and applies it once, so all keys change together; apply
     * updates memory at once and writes to disk in the background. Passing null to putString or
     * putStringSet removes that key, so a null or empty field here makes the next read fall back
     * to its default. The last load time is not touched.
     */
    @Override
    public void config(@NonNull Config config) {
        preferences.edit()
                .putStringSet(KEY_DOMAINS, toDomains(config.domains()))
                .putString(KEY_USER_SERVICE_DOMAIN, config.userServiceDomain())
                .putString(KEY_PREMIUM_ACCOUNT_URL, config.premiumAccountUrl())
                .putString(KEY_WHAT_IS_MY_IP_URL, config.whatIsMyIpUrl())

                .putString(KEY_ANALYTICS_ID, config.analyticsId())

                .putString(KEY_FREE_LOCATIONS, toLocations(config.freeLocations()))
                .putString(KEY_FULL_LOCATIONS, toLocations(config.fullLocations()))
                .putString(KEY_PREMIUM_LOCATIONS, toLocations(config.premiumLocations()))

                .putLong(KEY_LOAD_INTERVAL, config.loadIntervalMillis())
                .putLong(KEY_FREE_SESSION_DURATION, config.freeSessionDurationMillis())
                .putLong(KEY_FREE_SESSION_WARNING, config.freeSessionWarningMillis())
                .putLong(KEY_ASK_RATE_DELAY, config.askRateDelayMillis())
                .putString(KEY_BANNER_AD, toBannerAd(config.bannerAd()))
                .putString(KEY_INTERSTITIAL_AD, toInterstitialAd(config.interstitialAd()))
                .putString(KEY_EVENTS, toEvents(config.events()))
                .apply();
    }

    /**
     * Returns 0 when no load time has ever been stored.
     */
    @Override
    public long lastLoadTimeMillis() {
        return preferences.getLong(KEY_LAST_LOAD_TIME, 0);
    }

    @Override
    public void lastLoadTimeMillis(long timeMillis) {
        // Written on its own, independently of the config batch, so it can be updated without
        // rewriting the whole configuration.
        preferences.edit().putLong(KEY_LAST_LOAD_TIME, timeMillis).apply();
    }

    /**
     * Converts the stored set back to an array in the set's iteration order, not the order
     * originally saved.
     */
    @NonNull
    private String[] toDomains(@Nullable Set<String> values, @NonNull String[] defValues) {
        return values == null || values.isEmpty() ? defValues : values.toArray(new String[values.size()]);
    }

    /**
     * An empty array maps to null so that the key is removed, and duplicates collapse. For
     * example, ["a", "a", "b"] is stored as a set of 2 entries.
     */
    @Nullable
    private Set<String> toDomains(@Nullable String[] values) {
        return values == null || values.length == 0 ? null : new HashSet<>(Arrays.asList(values));
    }

    /**
     * A null json argument makes Gson return null, so an absent key gives a null array.
     */
    @Nullable
    private ILocation[] toLocations(@Nullable String json) {
        return gson.fromJson(json, ILocation[].class);
    }

    /**
     * A null array is written as the JSON text "null", which reads back as null in
     * toLocations(String).
     */
    @Nullable
    private String toLocations(@Nullable ILocation[] values) {
        return gson.toJson(values, ILocation[].class);
    }

    /**
     * Gson passes JSON null straight through as null. The mapper also returns null for JSON that
     * is not an object, such as an array. Both cases yield def.
     */
    @Nullable
    private IBannerAd toBannerAd(@Nullable String json, IBannerAd def) {
        IBannerAd result = gson.fromJson(json, IBannerAd.class);
        return result == null ? def : result;
    }

    /**
     * Goes through JsonBannerMapper because the declared type IBannerAd is passed explicitly.
     */
    @Nullable
    private String toBannerAd(@Nullable IBannerAd value) {
        return gson.toJson(value, IBannerAd.class);
    }

    @Nullable
    private IInterstitialAd toInterstitialAd(@Nullable String json, IInterstitialAd def) {
        // Same fallback rule as toBannerAd: a null result from the stored text gives the default
        // ad.
        IInterstitialAd result = gson.fromJson(json, IInterstitialAd.class);
        return result == null ? def: result;
    }

    @Nullable
    private String toInterstitialAd(@Nullable IInterstitialAd value) {
        return gson.toJson(value, IInterstitialAd.class);
    }

    @Nullable
    private IEvent[] toEvents(@Nullable String json) {
        // Each element is built by JsonEventMapper, and its actions in turn by JsonActionMapper.
        return gson.fromJson(json, IEvent[].class);
    }

    @Nullable
    private String toEvents(@Nullable IEvent[] values) {
        // The element type IEvent is passed explicitly, so every element is written by
        // JsonEventMapper whatever its concrete class.
        return gson.toJson(values, IEvent[].class);
    }

    /**
     * Maps a location to a flat object with "name" and "dns" keys and back.
     */
    final class JsonLocationMapper implements JsonDeserializer<ILocation>, JsonSerializer<ILocation> {

        private static final String KEY_NAME = "name";
        private static final String KEY_DNS = "dns";

        @Override
        public ILocation deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            ILocation result = null;
            // A JSON element that is not an object becomes a null entry in the resulting array
            // rather than an error.
            if (json != null && json instanceof JsonObject) {
                JsonObject object = (JsonObject) json;
                Location location = new Location();
                location.name(GsonUtils.getAsString(object, KEY_NAME));
                location.dns(GsonUtils.getAsString(object, KEY_DNS));
                result = location;
            }
            return result;
        }

        @Override
        public JsonElement serialize(ILocation src, Type typeOfSrc, JsonSerializationContext context) {
            // Both properties are always written, even when they are null.
            JsonObject object = new JsonObject();
            object.addProperty(KEY_NAME, src.name());
            object.addProperty(KEY_DNS, src.dns());
            return object;
        }
    }

    /**
     * Keeps only the provider list; each provider is converted by JsonProviderMapper through the
     * context.
     */
    final class JsonBannerMapper implements JsonDeserializer<IBannerAd>, JsonSerializer<IBannerAd> {

        private static final String KEY_PROVIDERS = "providers";

        @Override
        public IBannerAd deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            IBannerAd result = null;
            if (json != null && json instanceof JsonObject) {
                JsonObject object = (JsonObject) json;
                BannerAd bannerAd = new BannerAd();
                // A missing "providers" key gives null here, because the context deserializes a
                // null element as null.
                bannerAd.providers(context.deserialize(object.get(KEY_PROVIDERS), IAdProvider[].class));
                result = bannerAd;
            }
            return result;
        }

        @Override
        public JsonElement serialize(IBannerAd src, Type typeOfSrc, JsonSerializationContext context) {
            JsonObject object = new JsonObject();
            object.add(KEY_PROVIDERS, context.serialize(src.providers(), IAdProvider[].class));
            return object;
        }
    }

    /**
     * Stores the minimum interval in milliseconds under "min-interval", alongside the provider
     * list.
     */
    final class JsonInterstitialMapper implements JsonDeserializer<IInterstitialAd>, JsonSerializer<IInterstitialAd> {

        private static final String KEY_MIN_INTERVAL = "min-interval";
        private static final String KEY_PROVIDERS = "providers";

        @Override
        public IInterstitialAd deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            IInterstitialAd result = null;
            if (json != null && json instanceof JsonObject) {
                JsonObject object = (JsonObject) json;
                InterstitialAd ad = new InterstitialAd();
                // The long comes from GsonUtils; the interval is stored and read in milliseconds.
                ad.minIntervalMillis(GsonUtils.getAsLong(object, KEY_MIN_INTERVAL));
                ad.providers(context.deserialize(object.get(KEY_PROVIDERS), IAdProvider[].class));
                result = ad;
            }
            return result;
        }

        @Override
        public JsonElement serialize(IInterstitialAd src, Type typeOfSrc, JsonSerializationContext context) {
            JsonObject object = new JsonObject();
            object.addProperty(KEY_MIN_INTERVAL, src.minIntervalMillis());
            object.add(KEY_PROVIDERS, context.serialize(src.providers(), IAdProvider[].class));
            return object;
        }
    }

    /**
     * Maps an ad provider to an object with type, unit id and weight.
     */
    final class JsonProviderMapper implements JsonDeserializer<IAdProvider>, JsonSerializer<IAdProvider> {

        private static final String KEY_TYPE = "type";
        private static final String KEY_UNIT_ID = "unitId";
        private static final String KEY_WEIGHT = "weight";

        @Override
        public IAdProvider deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            IAdProvider result = null;
            if (json != null && json instanceof JsonObject) {
                JsonObject object = (JsonObject) json;
                AdProvider provider = new AdProvider();
                // The type text must exactly match an IAdProvider.Type constant name. valueOf
                // throws IllegalArgumentException for any other name and NullPointerException for
                // null, and the exception propagates out of config().
                provider.type(IAdProvider.Type.valueOf(GsonUtils.getAsString(object, KEY_TYPE)));
                provider.unitId(GsonUtils.getAsString(object, KEY_UNIT_ID));
                provider.weight(GsonUtils.getAsInt(object, KEY_WEIGHT));
                result = provider;
            }
            return result;
        }

        @Override
        public JsonElement serialize(IAdProvider src, Type typeOfSrc, JsonSerializationContext context) {
            JsonObject object = new JsonObject();
            // Writes the enum constant name, which is the form valueOf expects when reading back.
            object.addProperty(KEY_TYPE, src.type().name());
            object.addProperty(KEY_UNIT_ID, src.unitId());
            object.addProperty(KEY_WEIGHT, src.weight());
            return object;
        }
    }

    /**
     * Stores the event name under the JSON key "event", not "name", so stored data must use that
     * key.
     */
    final class JsonEventMapper implements JsonDeserializer<IEvent>, JsonSerializer<IEvent> {

        private static final String KEY_NAME = "event";
        private static final String KEY_ACTIONS = "actions";

        @Override
        public IEvent deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            IEvent result = null;
            if (json != null && json instanceof JsonObject) {
                JsonObject object = (JsonObject) json;
                Event event = new Event();
                // As with provider types, the name must match an IEvent.Name constant exactly or
                // valueOf throws.
                event.name(IEvent.Name.valueOf(GsonUtils.getAsString(object, KEY_NAME)));
                // Actions are typed as IAction[], so each element goes through JsonActionMapper.
                event.actions(context.deserialize(object.get(KEY_ACTIONS), IAction[].class));
                result = event;
            }
            return result;
        }

        @Override
        public JsonElement serialize(IEvent src, Type typeOfSrc, JsonSerializationContext context) {
            JsonObject object = new JsonObject();
            object.addProperty(KEY_NAME, src.name().name());
            object.add(KEY_ACTIONS, context.serialize(src.actions()));
            return object;
        }
    }

    /**
     * Handles actions of several kinds, using a "type" tag in the JSON to choose the concrete
     * class. Only interstitial actions are recognised. Any other tag, or no tag at all, reads as
     * null, and any other action class is serialized as null.
     */
    final class JsonActionMapper implements JsonDeserializer<IAction>, JsonSerializer<IAction> {

        private static final String KEY_TYPE = "type";

        /**
         * This literal is both written on save and matched on read, so changing it leaves earlier
         * stored actions unreadable as interstitial actions.
         */
        private static final String TYPE_INTERSTITIAL = "interstitial123";

        private static final String KEY_INTERSTITIAL_PROVIDERS = "providers";
        private static final String KEY_INTERSTITIAL_SHOW_FORCE = "showForce";

        @Override
        public IAction deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            IAction result = null;
            if (json != null && json instanceof JsonObject) {
                JsonObject object = (JsonObject) json;
                String type = GsonUtils.getAsString(object, KEY_TYPE);
                // A missing or empty type skips the switch and leaves the result null.
                if (!TextUtils.isEmpty(type)) {
                    switch (type) {
                        case TYPE_INTERSTITIAL:
                            result = toInterstitial(object, context);
                            break;
                    }
                }
            }
            return result;
        }

        @Override
        public JsonElement serialize(IAction src, Type typeOfSrc, JsonSerializationContext context) {
            // An action that is not an IInterstitialAction returns null, so it is not kept as an
            // action object in the stored JSON.
            return src instanceof IInterstitialAction ? toInterstitial((IInterstitialAction) src, context) : null;
        }

        /**
         * Reads the showForce flag and converts the providers through JsonProviderMapper, the same
         * way the ad mappers do.
         */
        private IInterstitialAction toInterstitial(JsonObject json, JsonDeserializationContext context) throws JsonParseException {
            InterstitialAction action = new InterstitialAction();
            action.showForce(GsonUtils.getAsBoolean(json, KEY_INTERSTITIAL_SHOW_FORCE));
            action.providers(context.deserialize(json.get(KEY_INTERSTITIAL_PROVIDERS), IAdProvider[].class));
            return action;
        }

        /**
         * Writes the type tag first, together with the fields that toInterstitial(JsonObject, …)
         * reads back, so a saved action round-trips through deserialize.
         */
        private JsonObject toInterstitial(IInterstitialAction interstitial, JsonSerializationContext context) throws JsonParseException {
            JsonObject json = new JsonObject();
            json.addProperty(KEY_TYPE, TYPE_INTERSTITIAL);
            json.addProperty(KEY_INTERSTITIAL_SHOW_FORCE, interstitial.showForce());
            json.add(KEY_INTERSTITIAL_PROVIDERS, context.serialize(interstitial.providers(), IAdProvider[].class));
            return json;
        }
    }
}
