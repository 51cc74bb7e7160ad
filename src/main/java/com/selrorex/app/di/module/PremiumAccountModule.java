/*
 * Provides the premium account presenter for the view passed to the constructor, adding the four
 * use cases it needs. The @PerView scope lets DaggerPremiumAccountViewComponent cache the result
 * through ScopedProvider, so the activity gets one presenter per component.
 */
package com.selrorex.app.di.module;

import android.support.annotation.NonNull;

import com.selrorex.app.di.PerView;
import com.selrorex.app_base.interactor.IAnalyticsUseCase;
import com.selrorex.app_base.interactor.IConfigUseCase;
import com.selrorex.app_base.interactor.IEventUseCase;
import com.selrorex.app_base.interactor.IUserUseCase;
import com.selrorex.app_type1.presenter.IPremiumAccountPresenter;
import com.selrorex.app_type1.presenter.PremiumAccountPresenter;
import com.selrorex.app_type1.view.IPremiumAccountView;

import dagger.Module;
import dagger.Provides;

/**
 * Binds the premium account presenter to the single view given at construction, per view scope.
 */
@Module
public final class PremiumAccountModule {

    private final IPremiumAccountView view;

    /**
     * Nothing checks the view for null at runtime; the annotation only guides static analysis.
     */
    public PremiumAccountModule(@NonNull IPremiumAccountView view) {
        this.view = view;
    }

    @Provides
    @PerView
    IPremiumAccountPresenter providePremiumAccountPresenter(IAnalyticsUseCase analyticsUseCase,
                                                            IEventUseCase eventUseCase,
                                                            IConfigUseCase configUseCase,
                                                            IUserUseCase userUseCase) {
        // Builds a new presenter on every call and passes the stored view first; caching happens
        // in the component, not here.
        return new PremiumAccountPresenter(view, analyticsUseCase, eventUseCase, configUseCase, userUseCase);
    }
}
