/*
 * Wraps at most one analytics tracker. analyticsId creates or drops it, and screen and both event
 * overloads send hits only while it exists. The tracker is the only changing state, so any call
 * made before analyticsId, or after analyticsId(null), does nothing.
 */
package com.selrorex.app_base.interactor;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Sends screen views and events to the tracker of the current analytics id; nothing is sent while
 * there is no id.
 */
public final class AnalyticsUseCase implements IAnalyticsUseCase {

    private final Context context;
    /**
     * Category used only by the single-argument event overload; the three-argument overload takes
     * its own.
     */
    private final String category;

    @Nullable
    private Tracker tracker;

    public AnalyticsUseCase(@NonNull Context context, @NonNull String category) {
        this.context = context;
        this.category = category;
    }

    @Override
    public void analyticsId(@Nullable String analyticsId) {
        // Each non-null id builds a fresh tracker that replaces the previous one; null turns
        // sending off.
        tracker = null == analyticsId ? null : GoogleAnalytics.getInstance(context).newTracker(analyticsId);
    }

    @Override
    public void screen(@Nullable String screenName) {
        if (null != tracker) {
            // The name is set even when null, which clears it on the tracker, but a screen-view
            // hit is sent only for a real name.
            tracker.setScreenName(screenName);
            if (null != screenName) {
                tracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }
    }

    @Override
    public void event(@NonNull String category, @NonNull String action, @NonNull String label) {
        if (null != tracker) {
            tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());
        }
    }

    @Override
    public void event(@NonNull String action) {
        if (null != tracker) {
            tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).build());
        }
    }
}
