/*
 * Lets callers obtain IAnalyticsUseCase through a Factory by calling
 * AnalyticsModule.provideAnalyticsUseCase with a freshly requested Context on each get().
 */
package com.selrorex.app.di.module;

import android.content.Context;

import com.selrorex.app_base.interactor.IAnalyticsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideAnalyticsUseCaseFactory
        implements Factory<IAnalyticsUseCase> {
  private final AnalyticsModule module;

  private final Provider<Context> contextProvider;

  public AnalyticsModule_ProvideAnalyticsUseCaseFactory(
          AnalyticsModule module, Provider<Context> contextProvider) {
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public IAnalyticsUseCase get() {
    // Nothing is cached here: every get() calls the module again, which constructs a new
    // AnalyticsUseCase, and a null result throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
            module.provideAnalyticsUseCase(contextProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IAnalyticsUseCase> create(
          AnalyticsModule module, Provider<Context> contextProvider) {
    return new AnalyticsModule_ProvideAnalyticsUseCaseFactory(module, contextProvider);
  }
}
