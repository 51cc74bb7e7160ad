/*
 * Produces the application use case by resolving a repository and an ICrypt from their providers
 * and passing both to ApplicationModule.provideApplicationUseCase, which adds the module's Context
 * and device id.
 */
package com.selrorex.app.di.module;

import com.selrorex.app_base.crypt.ICrypt;
import com.selrorex.app_base.interactor.IApplicationUseCase;
import com.selrorex.app_base.repository.IApplicationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideApplicationUseCaseFactory
        implements Factory<IApplicationUseCase> {
  private final ApplicationModule module;

  /**
   * Whether this is the same repository other consumers receive depends on how this provider was
   * wrapped, not on this class.
   */
  private final Provider<IApplicationRepository> repositoryProvider;

  private final Provider<ICrypt> cryptProvider;

  public ApplicationModule_ProvideApplicationUseCaseFactory(
          ApplicationModule module,
          Provider<IApplicationRepository> repositoryProvider,
          Provider<ICrypt> cryptProvider) {
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert cryptProvider != null;
    this.cryptProvider = cryptProvider;
  }

  @Override
  public IApplicationUseCase get() {
    // Following argument order, the repository is requested before the crypt; a null use case
    // fails with this message.
    return Preconditions.checkNotNull(
            module.provideApplicationUseCase(repositoryProvider.get(), cryptProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IApplicationUseCase> create(
          ApplicationModule module,
          Provider<IApplicationRepository> repositoryProvider,
          Provider<ICrypt> cryptProvider) {
    return new ApplicationModule_ProvideApplicationUseCaseFactory(
            module, repositoryProvider, cryptProvider);
  }
}
