// Stand-in for the ad service (com.google.android.gms.ads), which is not served with these classes: plain, no ads.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Loading shared by the banner and the interstitial: a load reports loaded on the main looper.
 */
final class Ad {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener = new AdListener() {
    };
    private boolean loading;
    private boolean loaded;

    void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    AdListener listener() {
        return listener;
    }

    /**
     * A load here always succeeds and never reports onAdFailedToLoad, unlike real ads.
     */
    void load() {
        loading = true;
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                loaded = true;
                listener.onAdLoaded();
            }
        });
    }

    boolean isLoading() {
        return loading;
    }

    boolean isLoaded() {
        return loaded;
    }

    void post(Runnable runnable) {
        handler.post(runnable);
    }
}
