/*
 * Resolves a Context and hands it to ClientModule.provideClientUseCase each time get() runs, so
 * every call yields a new ClientUseCase unless the factory itself is wrapped.
 */
package com.selrorex.app.di.module;

import android.content.Context;

import com.selrorex.app_base.interactor.IClientUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClientModule_ProvideClientUseCaseFactory  implements Factory<IClientUseCase> {
  private final ClientModule module;

  private final Provider<Context> contextProvider;

  public ClientModule_ProvideClientUseCaseFactory(
          ClientModule module, Provider<Context> contextProvider) {
    // Enforced only when assertions are enabled; otherwise a null here shows up later as a
    // NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public IClientUseCase get() {
    // A null result becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
            module.provideClientUseCase(contextProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IClientUseCase> create(
          ClientModule module, Provider<Context> contextProvider) {
    return new ClientModule_ProvideClientUseCaseFactory(module, contextProvider);
  }
}
