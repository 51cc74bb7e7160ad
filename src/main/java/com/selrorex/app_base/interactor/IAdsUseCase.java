/*
 * Contract for ad handling: callers hand over banner and interstitial ad definitions, ask for
 * views or an interstitial show, and observe opens and clicks through Observer. A Delegate builds
 * the platform views from a Context and a provider.
 */
package com.selrorex.app_base.interactor;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.selrorex.app_base.model.IAdInfo;
import com.selrorex.app_base.model.IAdProvider;
import com.selrorex.app_base.model.IBannerAd;
import com.selrorex.app_base.model.IBannerAdView;
import com.selrorex.app_base.model.IInterstitialAd;
import com.selrorex.app_base.model.IInterstitialAdView;

public interface IAdsUseCase {

    void register(@NonNull Observer observer);

    void unregister(@NonNull Observer observer);

    void ads(@Nullable IBannerAd banner, @Nullable IInterstitialAd interstitial);

    void showInterstitial(boolean needShowIfNoLoaded);

    /**
     * The view accessors may return null, so callers must check the result before using a view.
     */
    @Nullable
    IBannerAdView preloadedBanner();

    @Nullable
    IBannerAdView createBannerView();

    @Nullable
    IInterstitialAdView createInterstitialView();

    interface Observer {

        void onAdOpened(@NonNull IAdInfo adInfo);

        void onAdClicked(@NonNull IAdInfo adInfo);

    }

    interface Delegate {

        @Nullable
        IBannerAdView createBanner(@NonNull Context context,
                                   @NonNull IAdProvider provider);

        @Nullable
        IInterstitialAdView createInterstitial(@NonNull Context context,
                                               @NonNull IAdProvider provider);

    }

}
