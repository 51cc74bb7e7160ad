/*
 * Dagger module that creates the VpnPremium presenter for one view, under the @PerView scope. The
 * view and navigator come from the constructor, while six use cases are resolved from the graph,
 * with no ads use case unlike the free variant, and passed on in one constructor call.
 */
package com.selrorex.app.di.module;

import android.support.annotation.NonNull;

import com.selrorex.app.di.PerView;
import com.selrorex.app_base.interactor.IAnalyticsUseCase;
import com.selrorex.app_base.interactor.IApplicationUseCase;
import com.selrorex.app_base.interactor.IClientUseCase;
import com.selrorex.app_base.interactor.IConfigUseCase;
import com.selrorex.app_base.interactor.IEventUseCase;
import com.selrorex.app_base.interactor.IUserUseCase;
import com.selrorex.app_type1.presenter.IVpnPremiumPresenter;
import com.selrorex.app_type1.presenter.VpnPremiumPresenter;
import com.selrorex.app_type1.view.IView;
import com.selrorex.app_type1.view.IVpnPremiumView;

import dagger.Provides;

@dagger.Module
public final class VpnPremiumViewModule {

    /**
     * View and navigator are fixed for the module's lifetime and shared by every presenter it
     * provides.
     */
    private final IVpnPremiumView view;
    private final IView.Navigator navigator;

    public VpnPremiumViewModule(@NonNull IVpnPremiumView view, @NonNull IView.Navigator navigator) {
        this.view = view;
        this.navigator = navigator;
    }

    @Provides
    @PerView
    IVpnPremiumPresenter provideVpnPremiumPresenter(IAnalyticsUseCase analyticsUseCase,
                                                    IEventUseCase eventUseCase,
                                                    IApplicationUseCase applicationUseCase,
                                                    IConfigUseCase configUseCase,
                                                    IUserUseCase userUseCase,
                                                    IClientUseCase clientUseCase) {
        // View and navigator come first, then the use cases in the same order as this method's
        // parameters.
        return new VpnPremiumPresenter(view, navigator, analyticsUseCase, eventUseCase, applicationUseCase, configUseCase, userUseCase, clientUseCase);
    }
}
