/*
 * Dagger factory for IUserUseCase. On each get() it fetches the local repository and then the
 * remote repository from their providers, hands both to UserModule.provideUserUseCase, and throws
 * if the module returns null.
 */
package com.selrorex.app.di.module;

import com.selrorex.app_base.interactor.IUserUseCase;
import com.selrorex.app_base.repository.IUserLocalRepository;
import com.selrorex.app_base.repository.IUserRemoteRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideUserUseCaseFactory implements Factory<IUserUseCase> {
  private final UserModule module;

  private final Provider<IUserLocalRepository> localRepositoryProvider;

  private final Provider<IUserRemoteRepository> remoteRepositoryProvider;

  public UserModule_ProvideUserUseCaseFactory(
      UserModule module,
      Provider<IUserLocalRepository> localRepositoryProvider,
      Provider<IUserRemoteRepository> remoteRepositoryProvider) {
    // Assertions are checked only when enabled at run time, so otherwise a null provider is stored
    // silently.
    assert module != null;
    this.module = module;
    assert localRepositoryProvider != null;
    this.localRepositoryProvider = localRepositoryProvider;
    assert remoteRepositoryProvider != null;
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public IUserUseCase get() {
    // The local repository is fetched before the remote one because arguments are evaluated left
    // to right. No instance is kept here, so repeated get() calls rebuild the use case through the
    // module.
    return Preconditions.checkNotNull(
        module.provideUserUseCase(localRepositoryProvider.get(), remoteRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IUserUseCase> create(
      UserModule module,
      Provider<IUserLocalRepository> localRepositoryProvider,
      Provider<IUserRemoteRepository> remoteRepositoryProvider) {
    return new UserModule_ProvideUserUseCaseFactory(
        module, localRepositoryProvider, remoteRepositoryProvider);
  }
}
