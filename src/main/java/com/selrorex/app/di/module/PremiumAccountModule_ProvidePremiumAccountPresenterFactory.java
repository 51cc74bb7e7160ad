/*
 * Dagger factory that builds the premium-account presenter through PremiumAccountModule. The
 * constructor or create() stores the module and four providers. Each get() pulls one instance from
 * each provider and passes them to the module's provide method. It then rejects a null result
 * before returning it.
 */
package com.selrorex.app.di.module;

import com.selrorex.app_base.interactor.IAnalyticsUseCase;
import com.selrorex.app_base.interactor.IConfigUseCase;
import com.selrorex.app_base.interactor.IEventUseCase;
import com.selrorex.app_base.interactor.IUserUseCase;
import com.selrorex.app_type1.presenter.IPremiumAccountPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Keeps no instance of its own, so each get() builds a new presenter unless the caller caches the
 * result.
 */
public final class PremiumAccountModule_ProvidePremiumAccountPresenterFactory implements Factory<IPremiumAccountPresenter> {
  private final PremiumAccountModule module;

  private final Provider<IAnalyticsUseCase> analyticsUseCaseProvider;

  private final Provider<IEventUseCase> eventUseCaseProvider;

  private final Provider<IConfigUseCase> configUseCaseProvider;

  private final Provider<IUserUseCase> userUseCaseProvider;

  public PremiumAccountModule_ProvidePremiumAccountPresenterFactory(
      PremiumAccountModule module,
      Provider<IAnalyticsUseCase> analyticsUseCaseProvider,
      Provider<IEventUseCase> eventUseCaseProvider,
      Provider<IConfigUseCase> configUseCaseProvider,
      Provider<IUserUseCase> userUseCaseProvider) {
    // An assert only runs when assertions are enabled at run time; otherwise a null provider is
    // stored and only fails when get() calls it.
    assert module != null;
    this.module = module;
    assert analyticsUseCaseProvider != null;
    this.analyticsUseCaseProvider = analyticsUseCaseProvider;
    assert eventUseCaseProvider != null;
    this.eventUseCaseProvider = eventUseCaseProvider;
    assert configUseCaseProvider != null;
    this.configUseCaseProvider = configUseCaseProvider;
    assert userUseCaseProvider != null;
    this.userUseCaseProvider = userUseCaseProvider;
  }

  @Override
  public IPremiumAccountPresenter get() {
    // Providers are asked in the order the module method takes its arguments: analytics, event,
    // config, user. A null from the module makes checkNotNull throw NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
        module.providePremiumAccountPresenter(
            analyticsUseCaseProvider.get(),
            eventUseCaseProvider.get(),
            configUseCaseProvider.get(),
            userUseCaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry that the generated component uses; it is the same as calling the constructor.
   */
  public static Factory<IPremiumAccountPresenter> create(
      PremiumAccountModule module,
      Provider<IAnalyticsUseCase> analyticsUseCaseProvider,
      Provider<IEventUseCase> eventUseCaseProvider,
      Provider<IConfigUseCase> configUseCaseProvider,
      Provider<IUserUseCase> userUseCaseProvider) {
    return new PremiumAccountModule_ProvidePremiumAccountPresenterFactory(
        module,
        analyticsUseCaseProvider,
        eventUseCaseProvider,
        configUseCaseProvider,
        userUseCaseProvider);
  }
}
