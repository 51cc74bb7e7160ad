/*
 * Adapts CryptModule.provideCrypt to a Factory. With no dependencies, each get() just asks the
 * module for a new Crypt and rejects a null one with a NullPointerException.
 */
package com.selrorex.app.di.module;

import com.selrorex.app_base.crypt.ICrypt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CryptModule_ProvideCryptFactory implements Factory<ICrypt> {
  private final CryptModule module;

  public CryptModule_ProvideCryptFactory(CryptModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ICrypt get() {
    return Preconditions.checkNotNull(
            module.provideCrypt(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ICrypt> create(CryptModule module) {
    return new CryptModule_ProvideCryptFactory(module);
  }
}
