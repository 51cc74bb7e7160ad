/*
 * Dagger factory that builds the settings use case. Each get() fetches a repository from its
 * provider and passes it to SettingsModule.provideSettingsUseCase. That method also uses the
 * module's stored default settings.
 */
package com.selrorex.app.di.module;

import com.selrorex.app_base.interactor.ISettingsUseCase;
import com.selrorex.app_base.repository.ISettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds anew on each get(); the factory itself never caches.
 */
public final class SettingsModule_ProvideSettingsUseCaseFactory
        implements Factory<ISettingsUseCase> {
  private final SettingsModule module;

  private final Provider<ISettingsRepository> repositoryProvider;

  public SettingsModule_ProvideSettingsUseCaseFactory(
          SettingsModule module, Provider<ISettingsRepository> repositoryProvider) {
    // These asserts have effect only with assertions enabled at run time.
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ISettingsUseCase get() {
    // A null use case from the module throws NullPointerException with the text below rather than
    // returning null.
    return Preconditions.checkNotNull(
            module.provideSettingsUseCase(repositoryProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ISettingsUseCase> create(
          SettingsModule module, Provider<ISettingsRepository> repositoryProvider) {
    return new SettingsModule_ProvideSettingsUseCaseFactory(module, repositoryProvider);
  }
}
