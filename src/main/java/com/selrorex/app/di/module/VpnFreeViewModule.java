/*
 * Dagger module that creates the VpnFree presenter for one view, under the @PerView scope. The
 * view and navigator come from the constructor, while seven use cases, including ads, are resolved
 * from the graph and passed on in a single constructor call.
 */
package com.selrorex.app.di.module;

import android.support.annotation.NonNull;

import com.selrorex.app.di.PerView;
import com.selrorex.app_base.interactor.IAdsUseCase;
import com.selrorex.app_base.interactor.IAnalyticsUseCase;
import com.selrorex.app_base.interactor.IApplicationUseCase;
import com.selrorex.app_base.interactor.IClientUseCase;
import com.selrorex.app_base.interactor.IConfigUseCase;
import com.selrorex.app_base.interactor.IEventUseCase;
import com.selrorex.app_base.interactor.IUserUseCase;
import com.selrorex.app_type1.presenter.IVpnFreePresenter;
import com.selrorex.app_type1.presenter.VpnFreePresenter;
import com.selrorex.app_type1.view.IView;
import com.selrorex.app_type1.view.IVpnFreeView;

import dagger.Provides;

@dagger.Module
public final class VpnFreeViewModule {

    /**
     * View and navigator are fixed for the module's lifetime and shared by every presenter it
     * provides.
     */
    private final IVpnFreeView view;
    private final IView.Navigator navigator;

    public VpnFreeViewModule(@NonNull IVpnFreeView view, @NonNull IView.Navigator navigator) {
        this.view = view;
        this.navigator = navigator;
    }

    @Provides
    @PerView
    IVpnFreePresenter provideVpnFreePresenter(IAdsUseCase adsUseCase,
                                              IAnalyticsUseCase analyticsUseCase,
                                              IEventUseCase eventUseCase,
                                              IApplicationUseCase applicationUseCase,
                                              IConfigUseCase configUseCase,
                                              IUserUseCase userUseCase,
                                              IClientUseCase clientUseCase) {
        // View and navigator come first, then the use cases in the same order as this method's
        // parameters.
        return new VpnFreePresenter(view, navigator, adsUseCase, analyticsUseCase, eventUseCase, applicationUseCase, configUseCase, userUseCase, clientUseCase);
    }
}
