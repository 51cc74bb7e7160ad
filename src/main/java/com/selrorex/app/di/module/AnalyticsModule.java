/*
 * Supplies the analytics use case, built from the graph's Context and a category string chosen
 * when the module is constructed.
 */
package com.selrorex.app.di.module;

import android.content.Context;
import android.support.annotation.NonNull;

import com.selrorex.app.di.PerApp;
import com.selrorex.app_base.interactor.AnalyticsUseCase;
import com.selrorex.app_base.interactor.IAnalyticsUseCase;

import dagger.Module;
import dagger.Provides;

@Module
public final class AnalyticsModule {

    /**
     * Handed unchanged to each AnalyticsUseCase created here.
     */
    private final String category;

    public AnalyticsModule(@NonNull String category) {
        this.category = category;
    }

    @Provides
    @PerApp
    IAnalyticsUseCase provideAnalyticsUseCase(Context context) {
        return new AnalyticsUseCase(context, category);
    }
}
