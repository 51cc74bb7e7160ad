/*
 * Supplies the client use case from the graph's Context and a delegate fixed at construction.
 */
package com.selrorex.app.di.module;

import android.content.Context;
import android.support.annotation.NonNull;

import com.selrorex.app.di.PerApp;
import com.selrorex.app_base.interactor.ClientUseCase;
import com.selrorex.app_base.interactor.IClientUseCase;

import dagger.Module;
import dagger.Provides;

@Module
public final class ClientModule {

    private final IClientUseCase.Delegate delegate;

    public ClientModule(@NonNull IClientUseCase.Delegate delegate) {
        this.delegate = delegate;
    }

    @Provides
    @PerApp
    IClientUseCase provideClientUseCase(Context context) {
        // The delegate comes first here, the reverse of the argument order AdsModule uses for
        // AdsUseCase.
        return new ClientUseCase(delegate, context);
    }
}
