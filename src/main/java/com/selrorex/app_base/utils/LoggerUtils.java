/*
 * Wraps Android Log so that debug and error write only after init has set a tag. Before that,
 * every call is silently dropped, and calling init again switches the tag for all later messages.
 */
package com.selrorex.app_base.utils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

public final class LoggerUtils {

    @Nullable
    private static String tag;

    private LoggerUtils() {

    }

    public static void init(@NonNull String tag) {
        LoggerUtils.tag = tag;
    }

    public static void debug(@NonNull String message) {
        if (tag != null) {
            Log.d(tag, message);
        }
    }

    public static void error(@NonNull String message, @Nullable Throwable throwable) {
        if (tag != null) {
            // A null throwable takes the two-argument Log.e, so no stack trace is appended.
            if (throwable == null) {
                Log.e(tag, message);
            } else {
                Log.e(tag, message, throwable);
            }
        }
    }
}
