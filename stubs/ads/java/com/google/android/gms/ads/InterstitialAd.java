// Stand-in for the ad service (com.google.android.gms.ads), which is not served with these classes: plain, no ads.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Loads like the banner; show() reports opened, then closed.
 */
public final class InterstitialAd {
    private final Ad ad = new Ad();

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String unitId) {
    }

    public void setAdListener(AdListener listener) {
        ad.setAdListener(listener);
    }

    public void loadAd(AdRequest request) {
        ad.load();
    }

    public boolean isLoading() {
        return ad.isLoading();
    }

    public boolean isLoaded() {
        return ad.isLoaded();
    }

    public void show() {
        ad.post(new Runnable() {
            @Override
            public void run() {
                // Closes at once; real ads close when dismissed.
                ad.listener().onAdOpened();
                ad.listener().onAdClosed();
            }
        });
    }
}
