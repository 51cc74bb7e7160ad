/*
 * Dagger factory that gets an ICrypt from its provider and asks UserModule for a remote user
 * repository, rejecting a null result. No repository is cached here.
 */
package com.selrorex.app.di.module;

import com.selrorex.app_base.crypt.ICrypt;
import com.selrorex.app_base.repository.IUserRemoteRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideUserRemoteRepositoryFactory
    implements Factory<IUserRemoteRepository> {
  private final UserModule module;

  private final Provider<ICrypt> cryptProvider;

  public UserModule_ProvideUserRemoteRepositoryFactory(
      UserModule module, Provider<ICrypt> cryptProvider) {
    // Assertions are checked only when enabled at run time, so otherwise a null passes through.
    assert module != null;
    this.module = module;
    assert cryptProvider != null;
    this.cryptProvider = cryptProvider;
  }

  @Override
  public IUserRemoteRepository get() {
    // Each call runs the module method again, and a null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideUserRemoteRepository(cryptProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IUserRemoteRepository> create(
      UserModule module, Provider<ICrypt> cryptProvider) {
    return new UserModule_ProvideUserRemoteRepositoryFactory(module, cryptProvider);
  }
}
