/*
 * Assembles the config use case from three parts: a default config given at construction, a local
 * repository built on the Context and a remote repository built on the ICrypt. Both repositories
 * are bindings of their own, so the graph resolves them first and feeds them into
 * provideConfigUseCase.
 */
package com.selrorex.app.di.module;

import android.content.Context;
import android.support.annotation.NonNull;

import com.selrorex.app.di.PerApp;
import com.selrorex.app_base.crypt.ICrypt;
import com.selrorex.app_base.interactor.ConfigUseCase;
import com.selrorex.app_base.interactor.IConfigUseCase;
import com.selrorex.app_base.model.IConfig;
import com.selrorex.app_base.repository.ConfigLocalRepository;
import com.selrorex.app_base.repository.ConfigRemoteRepository;
import com.selrorex.app_base.repository.IConfigLocalRepository;
import com.selrorex.app_base.repository.IConfigRemoteRepository;

import dagger.Module;
import dagger.Provides;

@Module
public final class ConfigModule {

    /**
     * Not exposed as a binding; it reaches the graph only inside ConfigUseCase.
     */
    private final IConfig defaultConfig;

    public ConfigModule(@NonNull IConfig defaultConfig) {
        this.defaultConfig = defaultConfig;
    }

    @Provides
    @PerApp
    IConfigLocalRepository provideLocalConfigRepository(Context context) {
        return new ConfigLocalRepository(context);
    }

    @Provides
    @PerApp
    IConfigRemoteRepository provideConfigRemoteRepository(ICrypt crypt) {
        return new ConfigRemoteRepository(crypt);
    }

    @Provides
    @PerApp
    IConfigUseCase provideConfigUseCase(IConfigLocalRepository localRepository, IConfigRemoteRepository remoteRepository) {
        return new ConfigUseCase(defaultConfig, localRepository, remoteRepository);
    }
}
