/*
 * Dagger module that supplies app-wide settings objects. A repository is built from the Context.
 * The use case is then built from the default settings given at module construction together with
 * that repository.
 */
package com.selrorex.app.di.module;

import android.content.Context;
import android.support.annotation.NonNull;

import com.selrorex.app.di.PerApp;
import com.selrorex.app_base.interactor.ISettingsUseCase;
import com.selrorex.app_base.interactor.SettingsUseCase;
import com.selrorex.app_base.model.ISettings;
import com.selrorex.app_base.repository.ISettingsRepository;
import com.selrorex.app_base.repository.SettingsRepository;

import dagger.Module;
import dagger.Provides;

/**
 * The default settings are supplied when the module is built and go to SettingsUseCase together
 * with the repository.
 */
@Module
public final class SettingsModule {

    /**
     * Fixed for the life of the module; every use case it provides is given this same object.
     */
    private final ISettings defaultSettings;

    public SettingsModule(@NonNull ISettings defaultSettings) {
        this.defaultSettings = defaultSettings;
    }

    @Provides
    @PerApp
    ISettingsRepository provideSettingsRepository(Context context) {
        // Needs a Context from the graph; with the app-level scope the component keeps a single
        // repository.
        return new SettingsRepository(context);
    }

    @Provides
    @PerApp
    ISettingsUseCase provideSettingsUseCase(ISettingsRepository repository) {
        // The repository argument is the ISettingsRepository from the graph, which is usually the
        // one provideSettingsRepository returns.
        return new SettingsUseCase(defaultSettings, repository);
    }
}
