/*
 * Adapts AdsModule.provideAdsUseCase to a Factory: each get() first pulls a Context from
 * contextProvider, passes it to the module and rejects a null result.
 */
package com.selrorex.app.di.module;

import android.content.Context;

import com.selrorex.app_base.interactor.IAdsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdsModule_ProvideAdsUseCaseFactory implements Factory<IAdsUseCase> {
  private final AdsModule module;

  private final Provider<Context> contextProvider;

  public AdsModule_ProvideAdsUseCaseFactory(AdsModule module, Provider<Context> contextProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument shows
    // up as a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public IAdsUseCase get() {
    return Preconditions.checkNotNull(
            module.provideAdsUseCase(contextProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IAdsUseCase> create(AdsModule module, Provider<Context> contextProvider) {
    return new AdsModule_ProvideAdsUseCaseFactory(module, contextProvider);
  }
}
