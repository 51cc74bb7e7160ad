/*
 * Holds the main view passed at construction and provides an IMainPresenter built from that view
 * and five use cases. The @PerView annotation ties the result to the view scope, so a scoped
 * component caches it instead of calling this method again.
 */
package com.selrorex.app.di.module;

import android.support.annotation.NonNull;

import com.selrorex.app.di.PerView;
import com.selrorex.app_base.interactor.IAnalyticsUseCase;
import com.selrorex.app_base.interactor.IClientUseCase;
import com.selrorex.app_base.interactor.IEventUseCase;
import com.selrorex.app_base.interactor.ISettingsUseCase;
import com.selrorex.app_base.interactor.IUserUseCase;
import com.selrorex.app_type1.presenter.IMainPresenter;
import com.selrorex.app_type1.presenter.MainPresenter;
import com.selrorex.app_type1.view.IMainView;

import dagger.Module;
import dagger.Provides;

/**
 * Binds the main presenter to the single view given at construction, per view scope.
 */
@Module
public final class MainViewModule {

    private final IMainView view;

    /**
     * The annotation is a static hint only; nothing here checks view at runtime.
     */
    public MainViewModule(@NonNull IMainView view) {
        this.view = view;
    }

    @Provides
    @PerView
    IMainPresenter provideMainPresenter(IAnalyticsUseCase analyticsUseCase,
                                        IEventUseCase eventUseCase,
                                        IUserUseCase userUseCase,
                                        ISettingsUseCase settingsUseCase,
                                        IClientUseCase clientUseCase) {
        // Each call creates a new presenter, and any reuse comes from the scoped provider that
        // wraps this method.
        return new MainPresenter(view, analyticsUseCase, eventUseCase, userUseCase, settingsUseCase, clientUseCase);
    }
}
