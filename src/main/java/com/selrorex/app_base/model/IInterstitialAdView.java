/*
 * Interstitial ad view: adds show() to the load lifecycle and takes a nullable listener typed to
 * IInterstitialAdView.
 */
package com.selrorex.app_base.model;

import android.support.annotation.Nullable;

public interface IInterstitialAdView extends IAdView {

    void show();

    void setListener(@Nullable Listener listener);

    interface Listener extends IAdView.Listener<IInterstitialAdView> {
    }

}
