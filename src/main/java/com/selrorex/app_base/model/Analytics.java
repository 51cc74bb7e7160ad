/*
 * Names the ad-provider analytics key and the four banner and interstitial ad events.
 */
package com.selrorex.app_base.model;

public interface Analytics {
    String KEY_AD_PROVIDER = "ad_provider";

    enum Action {
        AD_BANNER_OPENED,
        AD_BANNER_CLICKED,
        AD_INTERSTITIAL_OPENED,
        AD_INTERSTITIAL_CLICKED
    }
}
