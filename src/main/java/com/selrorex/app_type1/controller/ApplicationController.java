/*
 * Wires the app's use cases together by observing ads, events, config, user, application, settings
 * and client and forwarding each change to the use case that needs it. start must run first. It
 * registers this controller as observer and seeds ads, analytics, the user domain and the client
 * with the cached config, user, location and protocol. It then asks for a fresh config and user.
 * Config refreshes and user type changes can pick a default location. Client connect and
 * disconnect become named events, and events for free users may show interstitial ads listed in
 * the config.
 */
package com.selrorex.app_type1.controller;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.selrorex.app_base.interactor.IAdsUseCase;
import com.selrorex.app_base.interactor.IAnalyticsUseCase;
import com.selrorex.app_base.interactor.IApplicationUseCase;
import com.selrorex.app_base.interactor.IClientUseCase;
import com.selrorex.app_base.interactor.IConfigUseCase;
import com.selrorex.app_base.interactor.IEventUseCase;
import com.selrorex.app_base.interactor.ISettingsUseCase;
import com.selrorex.app_base.interactor.IUserUseCase;
import com.selrorex.app_base.model.Analytics;
import com.selrorex.app_base.model.IAction;
import com.selrorex.app_base.model.IAdInfo;
import com.selrorex.app_base.model.IConfig;
import com.selrorex.app_base.model.IEvent;
import com.selrorex.app_base.model.IInterstitialAction;
import com.selrorex.app_base.model.ILocation;
import com.selrorex.app_base.model.IUser;
import com.selrorex.app_base.model.Protocol;
import com.selrorex.app_base.model.Rate;
import com.selrorex.app_base.model.VpnType;
import com.selrorex.app_base.utils.LoggerUtils;

public final class ApplicationController implements
        IApplicationController,
        IAdsUseCase.Observer,
        IEventUseCase.Observer,
        IConfigUseCase.Observer,
        IUserUseCase.Observer,
        IApplicationUseCase.Observer,
        ISettingsUseCase.Observer,
        IClientUseCase.Observer {

    private final IAdsUseCase adsUseCase;

    private final IAnalyticsUseCase analyticsUseCase;

    private final IEventUseCase eventUseCase;

    private final IConfigUseCase configUseCase;

    private final IUserUseCase userUseCase;

    private final IApplicationUseCase applicationUseCase;

    private final ISettingsUseCase settingsUseCase;

    private final IClientUseCase clientUseCase;

    public ApplicationController(@NonNull IAdsUseCase adsUseCase,
                                 @NonNull IAnalyticsUseCase analyticsUseCase,
                                 @NonNull IEventUseCase eventUseCase,
                                 @NonNull IConfigUseCase configUseCase,
                                 @NonNull IUserUseCase userUseCase,
                                 @NonNull IApplicationUseCase applicationUseCase,
                                 @NonNull ISettingsUseCase settingsUseCase,
                                 @NonNull IClientUseCase clientUseCase) {
        this.adsUseCase = adsUseCase;
        this.analyticsUseCase = analyticsUseCase;
        this.eventUseCase = eventUseCase;
        this.configUseCase = configUseCase;
        this.userUseCase = userUseCase;
        this.applicationUseCase = applicationUseCase;
        this.settingsUseCase = settingsUseCase;
        this.clientUseCase = clientUseCase;
    }

    @Override
    public void start() {
        // Registering comes before the loads below so that results those use cases report reach
        // this controller.
        adsUseCase.register(this);
        eventUseCase.register(this);
        configUseCase.register(this);
        userUseCase.register(this);
        applicationUseCase.register(this);
        settingsUseCase.register(this);
        clientUseCase.register(this);

        // The cached config and user are pushed out first, so the ad, analytics and client use
        // cases hold values before any refreshed one arrives.
        IConfig config = configUseCase.config();
        IUser user = userUseCase.user();

        adsUseCase.ads(config.bannerAd(), config.interstitialAd());
        analyticsUseCase.analyticsId(config.analyticsId());
        userUseCase.domain(config.userServiceDomain());
        clientUseCase.config(config);
        // The flag is passed as true here, the same value onUserSuccess forwards when the user
        // type changed.
        clientUseCase.user(user, true);
        clientUseCase.location(applicationUseCase.location());
        clientUseCase.protocol(settingsUseCase.settings().protocol());

        configUseCase.loadConfig();
        // Only a premium user's username is sent for the user refresh; every other type refreshes
        // with null.
        userUseCase.user(VpnType.PREMIUM == user.type() ? user.username() : null);
    }

    @Override
    public void onAdOpened(@NonNull IAdInfo info) {
        // Only banner and interstitial ads are logged, each with the provider name under
        // KEY_AD_PROVIDER; any other ad type is ignored.
        switch (info.type()) {
            case BANNER:
                analyticsUseCase.event(Analytics.Action.AD_BANNER_OPENED.name(), Analytics.KEY_AD_PROVIDER, info.providerType().name());
                break;
            case INTERSTITIAL:
                analyticsUseCase.event(Analytics.Action.AD_INTERSTITIAL_OPENED.name(), Analytics.KEY_AD_PROVIDER, info.providerType().name());
                break;
            default:
                break;
        }
    }

    @Override
    public void onAdClicked(@NonNull IAdInfo info) {
        switch (info.type()) {
            case BANNER:
                analyticsUseCase.event(Analytics.Action.AD_BANNER_CLICKED.name(), Analytics.KEY_AD_PROVIDER, info.providerType().name());
                break;
            case INTERSTITIAL:
                analyticsUseCase.event(Analytics.Action.AD_INTERSTITIAL_CLICKED.name(), Analytics.KEY_AD_PROVIDER, info.providerType().name());
                break;
            default:
                break;
        }
    }

    @Override
    public void onEvent(@NonNull IEvent.Name name) {
        LoggerUtils.debug("EventUseCase<onEvent>: " + name);
        analyticsUseCase.event(name.name());

        // The interstitial lookup runs only for free users; every event is still logged to
        // analytics above. For example, a free user's VPN_CONNECTED event shows an ad once for
        // each IInterstitialAction under a config event named VPN_CONNECTED.
        if (VpnType.FREE == userUseCase.user().type()) {
            IEvent[] events = configUseCase.config().events();

            if (events != null) {
                for (IEvent event : events) {
                    // Every config event with a matching name is processed, so a name listed twice
                    // fires its actions twice; actions that are not interstitials are skipped.
                    if (event.name().equals(name)) {
                        for (IAction action : event.actions()) {
                            if (action instanceof IInterstitialAction) {
                                onInterstitialAction((IInterstitialAction) action);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onConfigSuccess(@NonNull IConfig config) {
        // A refreshed config re-applies the same ad, analytics and domain settings that start
        // pushed from the cached config.
        adsUseCase.ads(config.bannerAd(), config.interstitialAd());
        analyticsUseCase.analyticsId(config.analyticsId());
        userUseCase.domain(config.userServiceDomain());

        // A default location is picked only when none is selected, so a config refresh never
        // replaces the user's current choice.
        if (applicationUseCase.location() == null) {
            onUpdateLocation(userUseCase.user().type(), config);
        }

        clientUseCase.config(config);
    }

    @Override
    public void onConfigError(@NonNull Throwable throwable) {
        // Do nothing
    }

    @Override
    public void onUserSuccess(@NonNull IUser user, boolean isTypeChanged) {
        clientUseCase.user(user, isTypeChanged);

        // On a user type change the location is replaced by the first entry of the new type's
        // list, even if one was already selected.
        if (isTypeChanged) {
            onUpdateLocation(user.type(), configUseCase.config());
        }
    }

    @Override
    public void onUserError(@NonNull Throwable throwable) {
        // Do nothing
    }

    @Override
    public void onLocationChanged(@Nullable ILocation location) {
        clientUseCase.location(location);
    }

    @Override
    public void onRateChanged(@NonNull Rate rate) {
        // Do nothing
    }

    @Override
    public void onConnectOnBootChanged(boolean connectOnBoot) {
        // Do nothing
    }

    @Override
    public void onOneClickConnectChanged(boolean oneClickConnect) {
        // Do nothing
    }

    @Override
    public void onProtocolChanged(@NonNull Protocol protocol) {
        clientUseCase.protocol(protocol);
    }

    /**
     * Connect and disconnect are turned into named events, so they can be handled like any other
     * named event.
     */
    @Override
    public void onClientDisconnected() {
        eventUseCase.event(IEvent.Name.VPN_DISCONNECTED);
    }

    @Override
    public void onClientConnecting(@NonNull String message) {
        // Do nothing
    }

    @Override
    public void onClientConnected() {
        eventUseCase.event(IEvent.Name.VPN_CONNECTED);
    }

    @Override
    public void onClientError(@NonNull com.selrorex.app_base.error.Error error) {
        // Do nothing
    }

    /**
     * Picks the list by priority: premium locations for premium users, else full locations if the
     * rating is Rate.YES, else free locations. For example, a FREE user with Rate.YES gets
     * fullLocations()[0].
     */
    private void onUpdateLocation(@NonNull VpnType type, @NonNull IConfig config) {
        final ILocation[] locations;

        if (VpnType.PREMIUM == type) {
            locations = config.premiumLocations();
        } else if (Rate.YES == applicationUseCase.rate()) {
            locations = config.fullLocations();
        } else {
            locations = config.freeLocations();
        }

        // A null or empty list leaves the current location unchanged.
        if (locations != null && locations.length > 0) {
            applicationUseCase.location(locations[0]);
        }
    }

    private void onInterstitialAction(@NonNull IInterstitialAction action) {
        // showForce is taken straight from the config action; what it changes is up to the ads use
        // case.
        adsUseCase.showInterstitial(action.showForce());
    }
}
