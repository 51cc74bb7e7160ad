/*
 * Reads named members of a JsonObject strictly. An absent member throws JsonParseException naming
 * it; a present one is converted by Gson's own getAs methods, which throw on values of the wrong
 * kind.
 */
package com.selrorex.app_base.utils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

public final class GsonUtils {

    private GsonUtils() {

    }

    @Nullable
    public static String getAsString(@NonNull JsonObject jsonObject, @NonNull String memberName) throws JsonParseException {
        // JsonObject.get returns Java null only for an absent member. An explicit JSON null comes
        // back as JsonNull, so the two cases are told apart.
        final JsonElement jsonElement = jsonObject.get(memberName);
        if (jsonElement == null) {
            throw new JsonParseException("Json element is missing by name \"" + memberName + "\"");
        }
        // This is the only reader that maps JSON null to Java null. A number such as 5 is returned
        // as its text, "5".
        return jsonElement.isJsonNull() ? null : jsonElement.getAsString();
    }

    public static long getAsLong(@NonNull JsonObject jsonObject, @NonNull String memberName) throws JsonParseException {
        final JsonElement jsonElement = jsonObject.get(memberName);
        if (jsonElement == null) {
            throw new JsonParseException("Json element is missing by name \"" + memberName + "\"");
        }
        // A JSON string holding digits, e.g. "42", is parsed by Gson to 42.
        return jsonElement.getAsLong();
    }

    public static int getAsInt(@NonNull JsonObject jsonObject, @NonNull String memberName) throws JsonParseException {
        final JsonElement jsonElement = jsonObject.get(memberName);
        if (jsonElement == null) {
            throw new JsonParseException("Json element is missing by name \"" + memberName + "\"");
        }
        return jsonElement.getAsInt();
    }

    public static boolean getAsBoolean(@NonNull JsonObject jsonObject, @NonNull String memberName) throws JsonParseException {
        final JsonElement jsonElement = jsonObject.get(memberName);
        if (jsonElement == null) {
            throw new JsonParseException("Json element is missing by name \"" + memberName + "\"");
        }
        return jsonElement.getAsBoolean();
    }

}
