/*
 * Loads drawables and colours from resources, choosing the theme-aware overload on newer API
 * levels and the deprecated one otherwise, with deprecation warnings suppressed.
 */
package com.selrorex.app_base.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public final class ResourceUtils {

    private ResourceUtils() {

    }

    @SuppressWarnings("deprecation")
    @Nullable
    public static Drawable getDrawable(@NonNull Context context, @DrawableRes int id) {
        // From LOLLIPOP_MR1 up, the context's theme is passed so that theme attributes in the
        // drawable resolve. Below it, the drawable is loaded without a theme.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 ? context.getResources().getDrawable(id, context.getTheme()) : context.getResources().getDrawable(id);
    }

    @SuppressWarnings("deprecation")
    @ColorInt
    public static int getColor(@NonNull Context context, @ColorRes int id) {
        // The themed getColor is used only from API level M; older devices take the
        // single-argument form.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? context.getResources().getColor(id, context.getTheme()) : context.getResources().getColor(id);
    }

}
