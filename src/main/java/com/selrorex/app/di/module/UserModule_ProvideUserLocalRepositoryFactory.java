/*
 * Dagger factory that gets a Context from its provider and asks UserModule for a local user
 * repository, rejecting a null result. No repository is cached here.
 */
package com.selrorex.app.di.module;

import android.content.Context;

import com.selrorex.app_base.repository.IUserLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideUserLocalRepositoryFactory implements Factory<IUserLocalRepository> {
  private final UserModule module;

  private final Provider<Context> contextProvider;

  public UserModule_ProvideUserLocalRepositoryFactory(
      UserModule module, Provider<Context> contextProvider) {
    // Assertions are checked only when enabled at run time, so otherwise a null passes through.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public IUserLocalRepository get() {
    // Each call runs the module method again, and a null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideUserLocalRepository(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IUserLocalRepository> create(
      UserModule module, Provider<Context> contextProvider) {
    return new UserModule_ProvideUserLocalRepositoryFactory(module, contextProvider);
  }
}
