/*
 * Persists three app preferences in a private SharedPreferences file named after the package with
 * an "_app" suffix: the chosen location as JSON, the rating outcome as an enum name, and the
 * add-more-locations flag. Location goes through a Gson instance whose custom adapter maps a
 * Location to a JSON object with name and dns fields and back. Reads fall back on missing or bad
 * data: null for the location, Rate.NONE for the rating, true for the flag. Writes use apply(), so
 * later reads see them at once while the disk write happens in the background.
 */
package com.selrorex.app_base.repository;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.selrorex.app_base.data.Location;
import com.selrorex.app_base.model.ILocation;
import com.selrorex.app_base.model.Rate;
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

public final class ApplicationRepository implements IApplicationRepository {

    private static final String KEY_ADD_MORE_LOCATIONS = "add-more-locations";
    private static final String KEY_LOCATION = "location";
    private static final String KEY_RATE = "rate";

    private final SharedPreferences preferences;
    private final Gson gson;

    public ApplicationRepository(@NonNull Context context) {
        // Registering the adapter for Location.class makes both toJson and fromJson go through
        // JsonLocationMapper instead of reflection.
        this.gson = new GsonBuilder()
                .registerTypeAdapter(Location.class, new JsonLocationMapper())
                .create();
        this.preferences = context.getSharedPreferences(context.getPackageName() + "_app", Context.MODE_PRIVATE);
    }

    @Override
    @Nullable
    public ILocation location() {
        ILocation location = null;
        try {
            // A missing key gives a null string, and Gson's fromJson returns null for null input,
            // so an unset location reads as null.
            String json = preferences.getString(KEY_LOCATION, null);
            // Malformed JSON makes fromJson throw; the catch below swallows it and the method
            // returns null.
            location = gson.fromJson(json, Location.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return location;
    }

    @Override
    public void location(@Nullable ILocation location) {
        // A null location stays null here, and putString with a null value removes the key, so the
        // next read returns null.
        String json = null;
        if (location != null) {
            json = gson.toJson(location);
        }
        preferences.edit()
                .putString(KEY_LOCATION, json)
                .apply();
    }

    @Override
    @NonNull
    public Rate rate() {
        // Starts at NONE so the catch branch has a value both to return and to write back.
        Rate rate = Rate.NONE;
        try {
            // A stored name that matches no constant makes valueOf throw IllegalArgumentException.
            rate = Rate.valueOf(preferences.getString(KEY_RATE, Rate.NONE.name()));
        } catch (IllegalArgumentException e) {
            // Overwrites the unreadable value with NONE, so later reads no longer take this path.
            rate(rate);
            e.printStackTrace();
        }
        return rate;
    }

    @Override
    public void rate(@NonNull Rate rate) {
        preferences.edit()
                .putString(KEY_RATE, rate.name())
                .apply();
    }

    @Override
    public boolean addMoreLocations() {
        // Defaults to true when the flag has never been written.
        return preferences.getBoolean(KEY_ADD_MORE_LOCATIONS, true);
    }

    @Override
    public void addMoreLocations(boolean enabled) {
        preferences.edit()
                .putBoolean(KEY_ADD_MORE_LOCATIONS, enabled)
                .apply();
    }

    /**
     * Inner class: each repository instance creates its own mapper when it builds its Gson in the
     * constructor.
     */
    final class JsonLocationMapper implements JsonDeserializer<Location>, JsonSerializer<Location> {

        private static final String KEY_NAME = "name";
        private static final String KEY_DNS = "dns";

        @Override
        public Location deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            Location location = null;
            // Any element that is not a JsonObject, including JSON null, yields a null Location
            // instead of an exception.
            if (json != null && json instanceof JsonObject) {
                JsonObject jsonLocation = (JsonObject) json;
                location = new Location();
                location.name(GsonUtils.getAsString(jsonLocation, KEY_NAME));
                location.dns(GsonUtils.getAsString(jsonLocation, KEY_DNS));
            }
            return location;
        }

        @Override
        public JsonElement serialize(Location src, Type typeOfSrc, JsonSerializationContext context) {
            JsonObject jsonLocation = new JsonObject();
            // addProperty with a null name or dns writes a JSON null for that field.
            jsonLocation.addProperty(KEY_NAME, src.name());
            jsonLocation.addProperty(KEY_DNS, src.dns());
            return jsonLocation;
        }

    }

}
