/*
 * Wraps EventModule.provideEventUseCase in a Factory; because the provider takes no arguments,
 * get() only calls the module and turns a null result into a NullPointerException with the message
 * below.
 */
package com.selrorex.app.di.module;

import com.selrorex.app_base.interactor.IEventUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventModule_ProvideEventUseCaseFactory implements Factory<IEventUseCase> {
  private final EventModule module;

  public EventModule_ProvideEventUseCaseFactory(EventModule module) {
    // Active only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public IEventUseCase get() {
    return Preconditions.checkNotNull(
            module.provideEventUseCase(),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IEventUseCase> create(EventModule module) {
    return new EventModule_ProvideEventUseCaseFactory(module);
  }
}
