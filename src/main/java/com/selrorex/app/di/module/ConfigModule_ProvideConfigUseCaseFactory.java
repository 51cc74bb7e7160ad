/*
 * Feeds ConfigModule.provideConfigUseCase with a local and a remote repository drawn from two
 * providers, and the module adds its stored default config. No instance is kept here, so each
 * get() pulls both repositories again and builds a new ConfigUseCase.
 */
package com.selrorex.app.di.module;

import com.selrorex.app_base.interactor.IConfigUseCase;
import com.selrorex.app_base.repository.IConfigLocalRepository;
import com.selrorex.app_base.repository.IConfigRemoteRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigModule_ProvideConfigUseCaseFactory
        implements Factory<IConfigUseCase> {
  private final ConfigModule module;

  private final Provider<IConfigLocalRepository> localRepositoryProvider;

  private final Provider<IConfigRemoteRepository> remoteRepositoryProvider;

  public ConfigModule_ProvideConfigUseCaseFactory(
          ConfigModule module,
          Provider<IConfigLocalRepository> localRepositoryProvider,
          Provider<IConfigRemoteRepository> remoteRepositoryProvider) {
    // These checks vanish when assertions are off, and a null provider then fails only once get()
    // dereferences it.
    assert module != null;
    this.module = module;
    assert localRepositoryProvider != null;
    this.localRepositoryProvider = localRepositoryProvider;
    assert remoteRepositoryProvider != null;
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public IConfigUseCase get() {
    // The local repository is resolved before the remote one, so a failure in the local provider
    // stops the call before the remote provider, and the crypt behind it, are touched.
    return Preconditions.checkNotNull(
            module.provideConfigUseCase(
                    localRepositoryProvider.get(), remoteRepositoryProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IConfigUseCase> create(
          ConfigModule module,
          Provider<IConfigLocalRepository> localRepositoryProvider,
          Provider<IConfigRemoteRepository> remoteRepositoryProvider) {
    return new ConfigModule_ProvideConfigUseCaseFactory(
            module, localRepositoryProvider, remoteRepositoryProvider);
  }
}
