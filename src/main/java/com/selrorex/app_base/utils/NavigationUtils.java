/*
 * Static helpers that open a URL with an ACTION_VIEW intent. The URL is either an address the
 * caller gives or the Play Store page of this app.
 */
package com.selrorex.app_base.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

public final class NavigationUtils {

    private static final String FORMAT_GOOGLE_PLAY_APP_URL = "https://play.google.com/store/apps/details?id=%s";

    private NavigationUtils() {

    }

    public static void showWhatIsMyIpView(@NonNull Context context, @NonNull String url) {
        view(context, url);
    }

    public static void showGooglePlayRateView(@NonNull Context context) {
        // The app's own package name fills the %s of the store address, so the page is always this
        // app's listing.
        view(context, String.format(FORMAT_GOOGLE_PLAY_APP_URL, context.getPackageName()));
    }

    private static void view(@NonNull Context context, @NonNull String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

}
