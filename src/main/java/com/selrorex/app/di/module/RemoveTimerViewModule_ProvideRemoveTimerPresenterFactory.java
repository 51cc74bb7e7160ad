/*
 * Dagger factory that builds the remove-timer presenter. Each get() pulls one value from each of
 * the event, application and user providers, in that order. It hands them to
 * RemoveTimerViewModule.provideRemoveTimerPresenter and refuses a null result.
 */
package com.selrorex.app.di.module;

import com.selrorex.app_base.interactor.IApplicationUseCase;
import com.selrorex.app_base.interactor.IEventUseCase;
import com.selrorex.app_base.interactor.IUserUseCase;
import com.selrorex.app_type1.presenter.IRemoveTimerPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds no built instance; repeated get() calls each go through the module again, and caching is
 * left to whoever wraps this factory.
 */
public final class RemoveTimerViewModule_ProvideRemoveTimerPresenterFactory implements Factory<IRemoveTimerPresenter> {
  private final RemoveTimerViewModule module;

  private final Provider<IEventUseCase> eventUseCaseProvider;

  private final Provider<IApplicationUseCase> applicationUseCaseProvider;

  private final Provider<IUserUseCase> userUseCaseProvider;

  public RemoveTimerViewModule_ProvideRemoveTimerPresenterFactory(
      RemoveTimerViewModule module,
      Provider<IEventUseCase> eventUseCaseProvider,
      Provider<IApplicationUseCase> applicationUseCaseProvider,
      Provider<IUserUseCase> userUseCaseProvider) {
    // Each assert guards only when assertions are switched on; without them a null provider is
    // accepted here and surfaces as an exception on get().
    assert module != null;
    this.module = module;
    assert eventUseCaseProvider != null;
    this.eventUseCaseProvider = eventUseCaseProvider;
    assert applicationUseCaseProvider != null;
    this.applicationUseCaseProvider = applicationUseCaseProvider;
    assert userUseCaseProvider != null;
    this.userUseCaseProvider = userUseCaseProvider;
  }

  @Override
  public IRemoveTimerPresenter get() {
    // If provideRemoveTimerPresenter returns null, checkNotNull throws NullPointerException
    // carrying the message below, instead of handing null to the injection site.
    return Preconditions.checkNotNull(
        module.provideRemoveTimerPresenter(
            eventUseCaseProvider.get(),
            applicationUseCaseProvider.get(),
            userUseCaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator the component calls; it does the same as the constructor.
   */
  public static Factory<IRemoveTimerPresenter> create(
      RemoveTimerViewModule module,
      Provider<IEventUseCase> eventUseCaseProvider,
      Provider<IApplicationUseCase> applicationUseCaseProvider,
      Provider<IUserUseCase> userUseCaseProvider) {
    return new RemoveTimerViewModule_ProvideRemoveTimerPresenterFactory(
        module,
        eventUseCaseProvider,
        applicationUseCaseProvider,
        userUseCaseProvider);
  }
}
