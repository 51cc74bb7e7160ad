/*
 * Adapts MainViewModule.provideMainPresenter to the Factory interface. It stores the module and
 * five use-case providers, and each get() reads one value from every provider and passes them to
 * the module. A null presenter is rejected with NullPointerException. No caching happens here, so
 * each get() yields whatever the module builds, and one-per-view behaviour depends on a
 * ScopedProvider around this factory.
 */
package com.selrorex.app.di.module;

import com.selrorex.app_base.interactor.IAnalyticsUseCase;
import com.selrorex.app_base.interactor.IClientUseCase;
import com.selrorex.app_base.interactor.IEventUseCase;
import com.selrorex.app_base.interactor.ISettingsUseCase;
import com.selrorex.app_base.interactor.IUserUseCase;
import com.selrorex.app_type1.presenter.IMainPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainViewModule_ProvideMainPresenterFactory implements Factory<IMainPresenter> {
  private final MainViewModule module;

  private final Provider<IAnalyticsUseCase> analyticsUseCaseProvider;

  private final Provider<IEventUseCase> eventUseCaseProvider;

  private final Provider<IUserUseCase> userUseCaseProvider;

  private final Provider<ISettingsUseCase> settingsUseCaseProvider;

  private final Provider<IClientUseCase> clientUseCaseProvider;

  public MainViewModule_ProvideMainPresenterFactory(
      MainViewModule module,
      Provider<IAnalyticsUseCase> analyticsUseCaseProvider,
      Provider<IEventUseCase> eventUseCaseProvider,
      Provider<IUserUseCase> userUseCaseProvider,
      Provider<ISettingsUseCase> settingsUseCaseProvider,
      Provider<IClientUseCase> clientUseCaseProvider) {
    // These asserts apply only when assertions are enabled; otherwise a null provider fails later
    // in get().
    assert module != null;
    this.module = module;
    assert analyticsUseCaseProvider != null;
    this.analyticsUseCaseProvider = analyticsUseCaseProvider;
    assert eventUseCaseProvider != null;
    this.eventUseCaseProvider = eventUseCaseProvider;
    assert userUseCaseProvider != null;
    this.userUseCaseProvider = userUseCaseProvider;
    assert settingsUseCaseProvider != null;
    this.settingsUseCaseProvider = settingsUseCaseProvider;
    assert clientUseCaseProvider != null;
    this.clientUseCaseProvider = clientUseCaseProvider;
  }

  @Override
  public IMainPresenter get() {
    // The providers are called left to right in the order analytics, event, user, settings,
    // client, which matches the module method's parameter order. Each call may fetch a new use
    // case if the provider does not cache.
    return Preconditions.checkNotNull(
        module.provideMainPresenter(
            analyticsUseCaseProvider.get(),
            eventUseCaseProvider.get(),
            userUseCaseProvider.get(),
            settingsUseCaseProvider.get(),
            clientUseCaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, but it returns the Factory interface type.
   */
  public static Factory<IMainPresenter> create(
      MainViewModule module,
      Provider<IAnalyticsUseCase> analyticsUseCaseProvider,
      Provider<IEventUseCase> eventUseCaseProvider,
      Provider<IUserUseCase> userUseCaseProvider,
      Provider<ISettingsUseCase> settingsUseCaseProvider,
      Provider<IClientUseCase> clientUseCaseProvider) {
    return new MainViewModule_ProvideMainPresenterFactory(
        module,
        analyticsUseCaseProvider,
        eventUseCaseProvider,
        userUseCaseProvider,
        settingsUseCaseProvider,
        clientUseCaseProvider);
  }
}
