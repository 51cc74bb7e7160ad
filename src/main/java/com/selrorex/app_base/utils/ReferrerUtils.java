/*
 * Builds a Play Store app link whose referrer parameter carries the encrypted "id=<deviceId>"
 * text. It reverses this by decrypting received data and keeping what follows the first '='. Both
 * methods catch and print any exception rather than throwing it.
 */
package com.selrorex.app_base.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.selrorex.app_base.crypt.ICrypt;

import java.net.URLEncoder;
import java.util.Locale;

public class ReferrerUtils {

    private static final String UTF_8 = "UTF-8";
    private static final String FORMAT_GOOGLE_PLAY_APP_REFERRER_URL = "https://play.google.com/store/apps/details?id=%s&referrer=%s";

    private ReferrerUtils() {

    }

    public static String googlePlayAppReferrerUrl(@NonNull Context context, @NonNull ICrypt crypt, @NonNull String deviceId) {
        String referrer = null;
        try {
            referrer = crypt.encrypt(String.format(Locale.ENGLISH, "id=%s", deviceId));
            // URL-encoded so that characters reserved in a query string can sit inside the
            // referrer parameter. If encrypt throws, referrer stays null and is formatted as the
            // text null.
            referrer = URLEncoder.encode(referrer, UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return String.format(Locale.ENGLISH, FORMAT_GOOGLE_PLAY_APP_REFERRER_URL, context.getPackageName(), referrer);
    }

    @Nullable
    public static String referrer(@NonNull ICrypt crypt, @NonNull String data) {
        String referrer = null;
        try {
            final String decrypted = crypt.decrypt(data);
            final int equalIndex = decrypted.indexOf("=");
            // For a decrypted "id=abc" this yields "abc". With no '=', indexOf gives -1 and the
            // whole string is kept.
            referrer = decrypted.substring(equalIndex + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return referrer;
    }

}
