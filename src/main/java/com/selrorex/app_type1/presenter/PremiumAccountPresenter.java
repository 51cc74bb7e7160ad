/*
 * Backs the premium account screen. create gives the view the premium account URL from the current
 * config. start reports the screen name and a show event, and submitted credentials go straight to
 * the user use case. It registers no observers, so stop and destroy have nothing to release.
 */
package com.selrorex.app_type1.presenter;

import android.support.annotation.NonNull;

import com.selrorex.app_base.interactor.IAnalyticsUseCase;
import com.selrorex.app_base.interactor.IConfigUseCase;
import com.selrorex.app_base.interactor.IEventUseCase;
import com.selrorex.app_base.interactor.IUserUseCase;
import com.selrorex.app_base.model.IEvent;
import com.selrorex.app_type1.view.IPremiumAccountView;

public final class PremiumAccountPresenter implements IPremiumAccountPresenter {

    /**
     * Screen name reported to analytics each time the screen starts.
     */
    private static final String SCREEN_NAME = "PremiumAccountView";

    private final IPremiumAccountView view;

    private final IAnalyticsUseCase analyticsUseCase;

    private final IEventUseCase eventUseCase;

    private final IConfigUseCase configUseCase;

    private final IUserUseCase userUseCase;

    public PremiumAccountPresenter(@NonNull IPremiumAccountView view,
                                   @NonNull IAnalyticsUseCase analyticsUseCase,
                                   @NonNull IEventUseCase eventUseCase,
                                   @NonNull IConfigUseCase configUseCase,
                                   @NonNull IUserUseCase userUseCase) {
        this.view = view;
        this.analyticsUseCase = analyticsUseCase;
        this.eventUseCase = eventUseCase;
        this.configUseCase = configUseCase;
        this.userUseCase = userUseCase;
    }

    @Override
    public void create() {
        view.create(configUseCase.config().premiumAccountUrl());
    }

    @Override
    public void start() {
        analyticsUseCase.screen(SCREEN_NAME);
        eventUseCase.event(IEvent.Name.SHOW_PREMIUM_ACCOUNT_VIEW);
    }

    @Override
    public void stop() {
        // Do nothing
    }

    @Override
    public void destroy() {
        // Do nothing
    }

    @Override
    public void premiumAccount(@NonNull String username, @NonNull String password) {
        // Credentials are passed on unchanged; this presenter does not handle the result.
        userUseCase.premiumAccount(username, password);
    }
}
