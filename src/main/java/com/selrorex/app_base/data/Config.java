/*
 * Mutable holder for the configuration read through IConfig. It covers domains, service and page
 * addresses, three location lists, timing values in milliseconds, ad settings and event
 * definitions. Every field has a matching getter and setter that store and return values
 * unchanged. No field is validated.
 */
package com.selrorex.app_base.data;

import com.selrorex.app_base.model.IBannerAd;
import com.selrorex.app_base.model.IConfig;
import com.selrorex.app_base.model.IEvent;
import com.selrorex.app_base.model.IInterstitialAd;
import com.selrorex.app_base.model.ILocation;

public final class Config implements IConfig {
    /**
     * Reference fields stay null until their setter runs; getters return null in that case.
     */
    private String[] domains;
    private String userServiceDomain;
    private String premiumAccountUrl;
    private String whatIsMyIpUrl;
    private String analyticsId;
    /**
     * Three separate lists; nothing here ties them together or checks for the same location in
     * more than one list.
     */
    private ILocation[] freeLocations;
    private ILocation[] fullLocations;
    private ILocation[] premiumLocations;
    /**
     * All durations are milliseconds and default to 0 when never set; for example, a config
     * without askRateDelayMillis reports 0.
     */
    private long loadIntervalMillis;
    private long freeSessionDurationMillis;
    private long freeSessionWarningMillis;
    private long askRateDelayMillis;
    /**
     * Ad settings are held as interfaces, so any IBannerAd or IInterstitialAd implementation can
     * be stored.
     */
    private IBannerAd bannerAd;
    private IInterstitialAd interstitialAd;
    private IEvent[] events;

    @Override
    public String[] domains() {
        // Arrays are returned by reference, not copied, so callers share and can change the stored
        // contents.
        return domains;
    }

    public void domains(String[] domains) {
        this.domains = domains;
    }

    @Override
    public String userServiceDomain() {
        return userServiceDomain;
    }

    public void userServiceDomain(String userServiceDomain) {
        this.userServiceDomain = userServiceDomain;
    }

    @Override
    public String premiumAccountUrl() {
        return premiumAccountUrl;
    }

    public void premiumAccountUrl(String premiumAccountUrl) {
        this.premiumAccountUrl = premiumAccountUrl;
    }

    @Override
    public String whatIsMyIpUrl() {
        return whatIsMyIpUrl;
    }

    public void whatIsMyIpUrl(String whatIsMyIpUrl) {
        this.whatIsMyIpUrl = whatIsMyIpUrl;
    }

    @Override
    public String analyticsId() {
        return analyticsId;
    }

    public void analyticsId(String analyticsId) {
        this.analyticsId = analyticsId;
    }

    @Override
    public ILocation[] freeLocations() {
        return freeLocations;
    }

    public void freeLocations(ILocation[] freeLocations) {
        this.freeLocations = freeLocations;
    }

    @Override
    public ILocation[] fullLocations() {
        return fullLocations;
    }

    public void fullLocations(ILocation[] fullLocations) {
        this.fullLocations = fullLocations;
    }

    @Override
    public ILocation[] premiumLocations() {
        return premiumLocations;
    }

    public void premiumLocations(ILocation[] premiumLocations) {
        this.premiumLocations = premiumLocations;
    }

    @Override
    public long loadIntervalMillis() {
        return loadIntervalMillis;
    }

    public void loadIntervalMillis(long loadIntervalMillis) {
        this.loadIntervalMillis = loadIntervalMillis;
    }

    @Override
    public long freeSessionDurationMillis() {
        return freeSessionDurationMillis;
    }

    public void freeSessionDurationMillis(long freeSessionDurationMillis) {
        this.freeSessionDurationMillis = freeSessionDurationMillis;
    }

    @Override
    public long freeSessionWarningMillis() {
        return freeSessionWarningMillis;
    }

    public void freeSessionWarningMillis(long freeSessionWarningMillis) {
        this.freeSessionWarningMillis = freeSessionWarningMillis;
    }

    @Override
    public long askRateDelayMillis() {
        return askRateDelayMillis;
    }

    public void askRateDelayMillis(long askRateDelayMillis) {
        this.askRateDelayMillis = askRateDelayMillis;
    }

    @Override
    public IBannerAd bannerAd() {
        return bannerAd;
    }

    public void bannerAd(IBannerAd bannerAd) {
        this.bannerAd = bannerAd;
    }

    @Override
    public IInterstitialAd interstitialAd() {
        return interstitialAd;
    }

    public void interstitialAd(IInterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    @Override
    public IEvent[] events() {
        return events;
    }

    public void events(IEvent[] events) {
        this.events = events;
    }
}
