/*
 * Dagger factory that builds IValidateAccountPresenter by passing the user use case from its
 * provider to ValidateAccountViewModule, and refuses a null result.
 */
package com.selrorex.app.di.module;

import com.selrorex.app_base.interactor.IUserUseCase;
import com.selrorex.app_type1.presenter.IValidateAccountPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ValidateAccountViewModule_ProvideValidateAccountPresenterFactory
    implements Factory<IValidateAccountPresenter> {
  private final ValidateAccountViewModule module;

  private final Provider<IUserUseCase> userUseCaseProvider;

  public ValidateAccountViewModule_ProvideValidateAccountPresenterFactory(
      ValidateAccountViewModule module, Provider<IUserUseCase> userUseCaseProvider) {
    // Assertions are checked only when enabled at run time, so otherwise a null passes through.
    assert module != null;
    this.module = module;
    assert userUseCaseProvider != null;
    this.userUseCaseProvider = userUseCaseProvider;
  }

  @Override
  public IValidateAccountPresenter get() {
    // Each get() takes a value from the provider and calls the module again, so this class holds
    // no presenter of its own. A null from the module raises NullPointerException.
    return Preconditions.checkNotNull(
        module.provideValidateAccountPresenter(userUseCaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IValidateAccountPresenter> create(
      ValidateAccountViewModule module, Provider<IUserUseCase> userUseCaseProvider) {
    return new ValidateAccountViewModule_ProvideValidateAccountPresenterFactory(
        module, userUseCaseProvider);
  }
}
