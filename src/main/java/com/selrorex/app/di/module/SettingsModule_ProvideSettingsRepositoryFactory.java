/*
 * Dagger factory that builds the settings repository. Each get() takes a Context from its provider
 * and calls SettingsModule.provideSettingsRepository. A null result is rejected.
 */
package com.selrorex.app.di.module;

import android.content.Context;

import com.selrorex.app_base.repository.ISettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a new repository on each get(); any single-instance behaviour depends on a scoped
 * wrapper.
 */
public final class SettingsModule_ProvideSettingsRepositoryFactory
        implements Factory<ISettingsRepository> {
  private final SettingsModule module;

  private final Provider<Context> contextProvider;

  public SettingsModule_ProvideSettingsRepositoryFactory(
          SettingsModule module, Provider<Context> contextProvider) {
    // Asserts check only when assertions are enabled, so a null is otherwise stored unchecked.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ISettingsRepository get() {
    // Context is fetched on every call; a null repository throws NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
            module.provideSettingsRepository(contextProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ISettingsRepository> create(
          SettingsModule module, Provider<Context> contextProvider) {
    return new SettingsModule_ProvideSettingsRepositoryFactory(module, contextProvider);
  }
}
