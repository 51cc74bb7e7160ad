/*
 * Wraps ApplicationModule.provideApplicationRepository in a Factory that needs no other bindings,
 * since the repository is built only from the module's stored Context.
 */
package com.selrorex.app.di.module;

import com.selrorex.app_base.repository.IApplicationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideApplicationRepositoryFactory
        implements Factory<IApplicationRepository> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideApplicationRepositoryFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IApplicationRepository get() {
    // Each call builds a new ApplicationRepository; a null return throws a NullPointerException
    // carrying this message.
    return Preconditions.checkNotNull(
            module.provideApplicationRepository(),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IApplicationRepository> create(ApplicationModule module) {
    return new ApplicationModule_ProvideApplicationRepositoryFactory(module);
  }
}
