/*
 * Exposes ConfigModule.provideLocalConfigRepository as a Factory that resolves a Context on every
 * get() and passes it through to a new ConfigLocalRepository.
 */
package com.selrorex.app.di.module;

import android.content.Context;

import com.selrorex.app_base.repository.IConfigLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigModule_ProvideLocalConfigRepositoryFactory
        implements Factory<IConfigLocalRepository> {
  private final ConfigModule module;

  /**
   * The only dependency; apart from the method call, the repository needs nothing from the module.
   */
  private final Provider<Context> contextProvider;

  public ConfigModule_ProvideLocalConfigRepositoryFactory(
          ConfigModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public IConfigLocalRepository get() {
    // A null repository is rejected here with a NullPointerException carrying this message, so it
    // never reaches ConfigUseCase.
    return Preconditions.checkNotNull(
            module.provideLocalConfigRepository(contextProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IConfigLocalRepository> create(
          ConfigModule module, Provider<Context> contextProvider) {
    return new ConfigModule_ProvideLocalConfigRepositoryFactory(module, contextProvider);
  }
}
