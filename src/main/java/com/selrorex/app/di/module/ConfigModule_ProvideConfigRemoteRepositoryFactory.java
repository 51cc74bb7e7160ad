/*
 * Turns ConfigModule.provideConfigRemoteRepository into a Factory whose only dependency is the
 * ICrypt provider, which it queries anew on every get().
 */
package com.selrorex.app.di.module;

import com.selrorex.app_base.crypt.ICrypt;
import com.selrorex.app_base.repository.IConfigRemoteRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigModule_ProvideConfigRemoteRepositoryFactory
        implements Factory<IConfigRemoteRepository> {
  private final ConfigModule module;

  /**
   * Supplied from outside; among these modules, CryptModule is the one that provides ICrypt.
   */
  private final Provider<ICrypt> cryptProvider;

  public ConfigModule_ProvideConfigRemoteRepositoryFactory(
          ConfigModule module, Provider<ICrypt> cryptProvider) {
    assert module != null;
    this.module = module;
    assert cryptProvider != null;
    this.cryptProvider = cryptProvider;
  }

  @Override
  public IConfigRemoteRepository get() {
    // The module builds a new ConfigRemoteRepository per call, and a null would throw a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
            module.provideConfigRemoteRepository(cryptProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IConfigRemoteRepository> create(
          ConfigModule module, Provider<ICrypt> cryptProvider) {
    return new ConfigModule_ProvideConfigRemoteRepositoryFactory(module, cryptProvider);
  }
}
