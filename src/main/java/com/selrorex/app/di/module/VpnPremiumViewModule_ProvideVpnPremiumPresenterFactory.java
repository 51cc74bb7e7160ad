/*
 * Dagger factory for IVpnPremiumPresenter. The constructor stores VpnPremiumViewModule and six
 * providers for the analytics, event, application, config, user and client use cases. get() pulls
 * one value from each provider in that order, passes them to provideVpnPremiumPresenter and throws
 * if the result is null. No presenter is cached, so each get() calls the module again.
 */
package com.selrorex.app.di.module;

import com.selrorex.app_base.interactor.IAnalyticsUseCase;
import com.selrorex.app_base.interactor.IApplicationUseCase;
import com.selrorex.app_base.interactor.IClientUseCase;
import com.selrorex.app_base.interactor.IConfigUseCase;
import com.selrorex.app_base.interactor.IEventUseCase;
import com.selrorex.app_base.interactor.IUserUseCase;
import com.selrorex.app_type1.presenter.IVpnPremiumPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds one provider per parameter of provideVpnPremiumPresenter. A change to that method's
 * parameters needs matching changes to the fields, the constructor, get() and create().
 */
public final class VpnPremiumViewModule_ProvideVpnPremiumPresenterFactory
    implements Factory<IVpnPremiumPresenter> {
  private final VpnPremiumViewModule module;

  private final Provider<IAnalyticsUseCase> analyticsUseCaseProvider;

  private final Provider<IEventUseCase> eventUseCaseProvider;

  private final Provider<IApplicationUseCase> applicationUseCaseProvider;

  private final Provider<IConfigUseCase> configUseCaseProvider;

  private final Provider<IUserUseCase> userUseCaseProvider;

  private final Provider<IClientUseCase> clientUseCaseProvider;

  public VpnPremiumViewModule_ProvideVpnPremiumPresenterFactory(
      VpnPremiumViewModule module,
      Provider<IAnalyticsUseCase> analyticsUseCaseProvider,
      Provider<IEventUseCase> eventUseCaseProvider,
      Provider<IApplicationUseCase> applicationUseCaseProvider,
      Provider<IConfigUseCase> configUseCaseProvider,
      Provider<IUserUseCase> userUseCaseProvider,
      Provider<IClientUseCase> clientUseCaseProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null module or
    // provider is stored and fails later inside get().
    assert module != null;
    this.module = module;
    assert analyticsUseCaseProvider != null;
    this.analyticsUseCaseProvider = analyticsUseCaseProvider;
    assert eventUseCaseProvider != null;
    this.eventUseCaseProvider = eventUseCaseProvider;
    assert applicationUseCaseProvider != null;
    this.applicationUseCaseProvider = applicationUseCaseProvider;
    assert configUseCaseProvider != null;
    this.configUseCaseProvider = configUseCaseProvider;
    assert userUseCaseProvider != null;
    this.userUseCaseProvider = userUseCaseProvider;
    assert clientUseCaseProvider != null;
    this.clientUseCaseProvider = clientUseCaseProvider;
  }

  @Override
  public IVpnPremiumPresenter get() {
    // Arguments are evaluated left to right, so the providers are queried from analytics to client
    // before the module method runs. If one throws, no presenter is built. A null from the module
    // makes checkNotNull throw NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideVpnPremiumPresenter(
            analyticsUseCaseProvider.get(),
            eventUseCaseProvider.get(),
            applicationUseCaseProvider.get(),
            configUseCaseProvider.get(),
            userUseCaseProvider.get(),
            clientUseCaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shorthand for the constructor that returns the instance typed as Factory; its parameter
   * order matches the constructor's.
   */
  public static Factory<IVpnPremiumPresenter> create(
      VpnPremiumViewModule module,
      Provider<IAnalyticsUseCase> analyticsUseCaseProvider,
      Provider<IEventUseCase> eventUseCaseProvider,
      Provider<IApplicationUseCase> applicationUseCaseProvider,
      Provider<IConfigUseCase> configUseCaseProvider,
      Provider<IUserUseCase> userUseCaseProvider,
      Provider<IClientUseCase> clientUseCaseProvider) {
    return new VpnPremiumViewModule_ProvideVpnPremiumPresenterFactory(
        module,
        analyticsUseCaseProvider,
        eventUseCaseProvider,
        applicationUseCaseProvider,
        configUseCaseProvider,
        userUseCaseProvider,
        clientUseCaseProvider);
  }
}
