/*
 * Mutable holder for interstitial ad settings: a minimum interval in milliseconds and the
 * providers to use.
 */
package com.selrorex.app_base.data;

import com.selrorex.app_base.model.IAdProvider;
import com.selrorex.app_base.model.IInterstitialAd;

public final class InterstitialAd implements IInterstitialAd {
    /**
     * Defaults to 0 when never set; the value is stored without a range check.
     */
    private long minIntervalMillis;
    private IAdProvider[] providers;

    @Override
    public long minIntervalMillis() {
        return minIntervalMillis;
    }

    public void minIntervalMillis(long minIntervalMillis) {
        this.minIntervalMillis = minIntervalMillis;
    }

    @Override
    public IAdProvider[] providers() {
        // Returns the stored array reference, or null if unset.
        return providers;
    }

    public void providers(IAdProvider[] providers) {
        this.providers = providers;
    }
}
