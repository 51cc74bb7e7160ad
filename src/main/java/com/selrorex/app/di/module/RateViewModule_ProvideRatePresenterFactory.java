/*
 * Dagger factory that builds the rate presenter. Each get() asks the event and application
 * providers once and passes the results to RateViewModule.provideRatePresenter. It then checks
 * that the module did not return null.
 */
package com.selrorex.app.di.module;

import com.selrorex.app_base.interactor.IApplicationUseCase;
import com.selrorex.app_base.interactor.IEventUseCase;
import com.selrorex.app_type1.presenter.IRatePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Does no caching itself, so each get() yields a new RatePresenter unless a scoped wrapper around
 * this factory keeps the first one.
 */
public final class RateViewModule_ProvideRatePresenterFactory implements Factory<IRatePresenter> {
  private final RateViewModule module;

  private final Provider<IEventUseCase> eventUseCaseProvider;

  private final Provider<IApplicationUseCase> applicationUseCaseProvider;

  public RateViewModule_ProvideRatePresenterFactory(
      RateViewModule module,
      Provider<IEventUseCase> eventUseCaseProvider,
      Provider<IApplicationUseCase> applicationUseCaseProvider) {
    // Checked only when assertions are enabled; otherwise null reaches the field and fails later
    // in get().
    assert module != null;
    this.module = module;
    assert eventUseCaseProvider != null;
    this.eventUseCaseProvider = eventUseCaseProvider;
    assert applicationUseCaseProvider != null;
    this.applicationUseCaseProvider = applicationUseCaseProvider;
  }

  @Override
  public IRatePresenter get() {
    // Event is fetched before application, matching the module's parameter order; a null presenter
    // throws NullPointerException with the text below.
    return Preconditions.checkNotNull(
        module.provideRatePresenter(
            eventUseCaseProvider.get(),
            applicationUseCaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator used by the generated component; equivalent to the constructor.
   */
  public static Factory<IRatePresenter> create(
      RateViewModule module,
      Provider<IEventUseCase> eventUseCaseProvider,
      Provider<IApplicationUseCase> applicationUseCaseProvider) {
    return new RateViewModule_ProvideRatePresenterFactory(
        module,
        eventUseCaseProvider,
        applicationUseCaseProvider);
  }
}
