/*
 * Supplies the ads use case to the dependency graph, combining the Context that the graph provides
 * with a delegate fixed when the module is built.
 */
package com.selrorex.app.di.module;

import android.content.Context;
import android.support.annotation.NonNull;

import com.selrorex.app.di.PerApp;
import com.selrorex.app_base.interactor.AdsUseCase;
import com.selrorex.app_base.interactor.IAdsUseCase;

import dagger.Module;
import dagger.Provides;

@Module
public final class AdsModule {

    /**
     * Passed unchanged to every AdsUseCase this module creates.
     */
    private final IAdsUseCase.Delegate delegate;

    public AdsModule(@NonNull IAdsUseCase.Delegate delegate) {
        this.delegate = delegate;
    }

    @Provides
    @PerApp
    IAdsUseCase provideAdsUseCase(Context context) {
        return new AdsUseCase(context, delegate);
    }
}
