/*
 * Dagger module for one settings view. It builds a SettingsPresenter from the stored view and five
 * use cases drawn from the graph: analytics, event, user, settings and client.
 */
package com.selrorex.app.di.module;

import android.support.annotation.NonNull;

import com.selrorex.app.di.PerView;
import com.selrorex.app_base.interactor.IAnalyticsUseCase;
import com.selrorex.app_base.interactor.IClientUseCase;
import com.selrorex.app_base.interactor.IEventUseCase;
import com.selrorex.app_base.interactor.ISettingsUseCase;
import com.selrorex.app_base.interactor.IUserUseCase;
import com.selrorex.app_type1.presenter.ISettingsPresenter;
import com.selrorex.app_type1.presenter.SettingsPresenter;
import com.selrorex.app_type1.view.ISettingsView;

import dagger.Module;
import dagger.Provides;

/**
 * Binds the settings presenter to the single view given at construction, per view scope.
 */
@Module
public final class SettingsViewModule {

    /**
     * Given once at construction; each presenter this module provides is tied to this view.
     */
    private final ISettingsView view;

    public SettingsViewModule(@NonNull ISettingsView view) {
        this.view = view;
    }

    @Provides
    @PerView
    ISettingsPresenter provideSettingsPresenter(IAnalyticsUseCase analyticsUseCase,
                                                IEventUseCase eventUseCase,
                                                IUserUseCase userUseCase,
                                                ISettingsUseCase settingsUseCase,
                                                IClientUseCase clientUseCase) {
        // Argument order must match the SettingsPresenter constructor: view, then analytics,
        // event, user, settings, client.
        return new SettingsPresenter(view, analyticsUseCase, eventUseCase, userUseCase, settingsUseCase, clientUseCase);
    }
}
