/*
 * Provides the event use case as a new EventUseCase that needs no other bindings and no
 * constructor state.
 */
package com.selrorex.app.di.module;

import com.selrorex.app.di.PerApp;
import com.selrorex.app_base.interactor.EventUseCase;
import com.selrorex.app_base.interactor.IEventUseCase;

import dagger.Module;
import dagger.Provides;

@Module
public final class EventModule {

    @Provides
    @PerApp
    IEventUseCase provideEventUseCase() {
        return new EventUseCase();
    }
}
