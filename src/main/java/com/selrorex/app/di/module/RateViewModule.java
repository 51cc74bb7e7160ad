/*
 * Dagger module bound to one rate view. It supplies a RatePresenter built from that view and two
 * use cases, one per view-scoped component.
 */
package com.selrorex.app.di.module;

import android.support.annotation.NonNull;

import com.selrorex.app.di.PerView;
import com.selrorex.app_base.interactor.IApplicationUseCase;
import com.selrorex.app_base.interactor.IEventUseCase;
import com.selrorex.app_type1.presenter.IRatePresenter;
import com.selrorex.app_type1.presenter.RatePresenter;
import com.selrorex.app_type1.view.IRateView;

import dagger.Module;
import dagger.Provides;

/**
 * Binds the rate presenter to the single view given at construction, per view scope.
 */
@Module
public final class RateViewModule {

    /**
     * Set once in the constructor and passed to every presenter this module creates, so a module
     * instance serves exactly one view.
     */
    private final IRateView view;

    public RateViewModule(@NonNull IRateView view) {
        this.view = view;
    }

    @Provides
    @PerView
    IRatePresenter provideRatePresenter(IEventUseCase eventUseCase,
                                        IApplicationUseCase applicationUseCase) {
        // The arguments come from the component graph; only the view comes from this module.
        return new RatePresenter(view, eventUseCase, applicationUseCase);
    }
}
