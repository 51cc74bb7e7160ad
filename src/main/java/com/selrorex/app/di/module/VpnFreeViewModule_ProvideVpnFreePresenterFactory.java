/*
 * Dagger factory for IVpnFreePresenter. The constructor stores VpnFreeViewModule and seven
 * providers for the ads, analytics, event, application, config, user and client use cases. get()
 * pulls one value from each provider in that order, passes them to provideVpnFreePresenter and
 * throws if the result is null. Nothing is cached here, so each get() runs the module method
 * again.
 */
package com.selrorex.app.di.module;

import com.selrorex.app_base.interactor.IAdsUseCase;
import com.selrorex.app_base.interactor.IAnalyticsUseCase;
import com.selrorex.app_base.interactor.IApplicationUseCase;
import com.selrorex.app_base.interactor.IClientUseCase;
import com.selrorex.app_base.interactor.IConfigUseCase;
import com.selrorex.app_base.interactor.IEventUseCase;
import com.selrorex.app_base.interactor.IUserUseCase;
import com.selrorex.app_type1.presenter.IVpnFreePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds one provider per parameter of provideVpnFreePresenter. Adding or removing a parameter
 * there means changing the fields, the constructor, get() and create() together.
 */
public final class VpnFreeViewModule_ProvideVpnFreePresenterFactory
    implements Factory<IVpnFreePresenter> {
  private final VpnFreeViewModule module;

  /**
   * The ads use case is the one dependency this presenter has that the premium presenter in this
   * package lacks.
   */
  private final Provider<IAdsUseCase> adsUseCaseProvider;

  private final Provider<IAnalyticsUseCase> analyticsUseCaseProvider;

  private final Provider<IEventUseCase> eventUseCaseProvider;

  private final Provider<IApplicationUseCase> applicationUseCaseProvider;

  private final Provider<IConfigUseCase> configUseCaseProvider;

  private final Provider<IUserUseCase> userUseCaseProvider;

  private final Provider<IClientUseCase> clientUseCaseProvider;

  public VpnFreeViewModule_ProvideVpnFreePresenterFactory(
      VpnFreeViewModule module,
      Provider<IAdsUseCase> adsUseCaseProvider,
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
    assert adsUseCaseProvider != null;
    this.adsUseCaseProvider = adsUseCaseProvider;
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
  public IVpnFreePresenter get() {
    // Arguments are evaluated left to right, so the providers are asked for ads first and client
    // last, all before the module method runs. If any provider throws, no presenter is built. A
    // null from the module triggers checkNotNull's NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideVpnFreePresenter(
            adsUseCaseProvider.get(),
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
  public static Factory<IVpnFreePresenter> create(
      VpnFreeViewModule module,
      Provider<IAdsUseCase> adsUseCaseProvider,
      Provider<IAnalyticsUseCase> analyticsUseCaseProvider,
      Provider<IEventUseCase> eventUseCaseProvider,
      Provider<IApplicationUseCase> applicationUseCaseProvider,
      Provider<IConfigUseCase> configUseCaseProvider,
      Provider<IUserUseCase> userUseCaseProvider,
      Provider<IClientUseCase> clientUseCaseProvider) {
    return new VpnFreeViewModule_ProvideVpnFreePresenterFactory(
        module,
        adsUseCaseProvider,
        analyticsUseCaseProvider,
        eventUseCaseProvider,
        applicationUseCaseProvider,
        configUseCaseProvider,
        userUseCaseProvider,
        clientUseCaseProvider);
  }
}
