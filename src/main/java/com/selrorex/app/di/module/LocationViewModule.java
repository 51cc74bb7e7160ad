/*
 * Builds the location presenter for one view: the view is fixed when the module is constructed,
 * and the event, application, config and user use cases come from the graph.
 */
package com.selrorex.app.di.module;

import android.support.annotation.NonNull;

import com.selrorex.app.di.PerView;
import com.selrorex.app_base.interactor.IApplicationUseCase;
import com.selrorex.app_base.interactor.IConfigUseCase;
import com.selrorex.app_base.interactor.IEventUseCase;
import com.selrorex.app_base.interactor.IUserUseCase;
import com.selrorex.app_type1.presenter.ILocationPresenter;
import com.selrorex.app_type1.presenter.LocationPresenter;
import com.selrorex.app_type1.view.ILocationView;

import dagger.Module;
import dagger.Provides;

@Module
public final class LocationViewModule {

    private final ILocationView view;

    public LocationViewModule(@NonNull ILocationView view) {
        this.view = view;
    }

    @PerView
    @Provides
    ILocationPresenter provideLocationPresenter(IEventUseCase eventUseCase,
                                                IApplicationUseCase applicationUseCase,
                                                IConfigUseCase configUseCase,
                                                IUserUseCase userUseCase) {
        // The view goes in first, followed by the four use cases in parameter order.
        return new LocationPresenter(view, eventUseCase, applicationUseCase, configUseCase, userUseCase);
    }
}
