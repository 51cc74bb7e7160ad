package com.selrorex.app_base.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * IConfig holds the app configuration; nullable members may be missing, so check them before use.
 */
public interface IConfig {

    @Nullable
    String analyticsId();

    /**
     * domains() and userServiceDomain() are never null, so callers can rely on them.
     */
    @NonNull
    String[] domains();

    @NonNull
    String userServiceDomain();

    @Nullable
    ILocation[] fullLocations();

    @Nullable
    ILocation[] freeLocations();

    @Nullable
    ILocation[] premiumLocations();

    /**
     * @return url to Premium Account
     */
    @NonNull
    String premiumAccountUrl();

    /**
     * @return url to detect IP
     */
    @NonNull
    String whatIsMyIpUrl();

    /**
     * @return session duration in milliseconds for the FREE account
     */
    long freeSessionDurationMillis();

    /**
     * @return warning time in milliseconds before the free session ends
     */
    long freeSessionWarningMillis();

    /**
     * @return ask rate delay in milliseconds before user can be asked for rating
     */
    long askRateDelayMillis();

    /**
     * @return delay in millis between loading
     */
    long loadIntervalMillis();

    /**
     * When bannerAd or interstitialAd returns null, that ad type has no configuration.
     */
    @Nullable
    IBannerAd bannerAd();

    @Nullable
    IInterstitialAd interstitialAd();

    @Nullable
    IEvent[] events();

}
