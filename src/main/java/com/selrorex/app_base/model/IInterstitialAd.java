package com.selrorex.app_base.model;

/**
 * IInterstitialAd is an interstitial slot with a minimum interval between showings.
 */
public interface IInterstitialAd extends IAd {

    /**
     * @return minimum interval in milliseconds
     */
    long minIntervalMillis();

}
