/*
 * Supplies ISettingsPresenter instances to Dagger by delegating to
 * SettingsViewModule.provideSettingsPresenter. The constructor stores the module and five use-case
 * providers. Each get() pulls one value from every provider, passes them to the module method and
 * rejects a null result. The factory keeps no presenter of its own, so any reuse of an instance
 * depends on scoping applied outside this class.
 */
package com.selrorex.app.di.module;

import com.selrorex.app_base.interactor.IAnalyticsUseCase;
import com.selrorex.app_base.interactor.IClientUseCase;
import com.selrorex.app_base.interactor.IEventUseCase;
import com.selrorex.app_base.interactor.ISettingsUseCase;
import com.selrorex.app_base.interactor.IUserUseCase;
import com.selrorex.app_type1.presenter.ISettingsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsViewModule_ProvideSettingsPresenterFactory
    implements Factory<ISettingsPresenter> {
  /**
   * Module whose provideSettingsPresenter does the actual construction; every get() call goes
   * through it.
   */
  private final SettingsViewModule module;

  private final Provider<IAnalyticsUseCase> analyticsUseCaseProvider;

  private final Provider<IEventUseCase> eventUseCaseProvider;

  private final Provider<IUserUseCase> userUseCaseProvider;

  private final Provider<ISettingsUseCase> settingsUseCaseProvider;

  private final Provider<IClientUseCase> clientUseCaseProvider;

  public SettingsViewModule_ProvideSettingsPresenterFactory(
      SettingsViewModule module,
      Provider<IAnalyticsUseCase> analyticsUseCaseProvider,
      Provider<IEventUseCase> eventUseCaseProvider,
      Provider<IUserUseCase> userUseCaseProvider,
      Provider<ISettingsUseCase> settingsUseCaseProvider,
      Provider<IClientUseCase> clientUseCaseProvider) {
    // These assert checks run only when the JVM has assertions enabled; otherwise a null argument
    // is stored unchecked and fails later in get().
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
  public ISettingsPresenter get() {
    // Java evaluates arguments left to right, so the providers are queried in the order analytics,
    // event, user, settings, client, and if one throws the module method is never reached. A null
    // from the module makes checkNotNull throw a NullPointerException carrying the given message.
    return Preconditions.checkNotNull(
        module.provideSettingsPresenter(
            analyticsUseCaseProvider.get(),
            eventUseCaseProvider.get(),
            userUseCaseProvider.get(),
            settingsUseCaseProvider.get(),
            clientUseCaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shorthand for the constructor that returns the instance typed as Factory.
   */
  public static Factory<ISettingsPresenter> create(
      SettingsViewModule module,
      Provider<IAnalyticsUseCase> analyticsUseCaseProvider,
      Provider<IEventUseCase> eventUseCaseProvider,
      Provider<IUserUseCase> userUseCaseProvider,
      Provider<ISettingsUseCase> settingsUseCaseProvider,
      Provider<IClientUseCase> clientUseCaseProvider) {
    return new SettingsViewModule_ProvideSettingsPresenterFactory(
        module,
        analyticsUseCaseProvider,
        eventUseCaseProvider,
        userUseCaseProvider,
        settingsUseCaseProvider,
        clientUseCaseProvider);
  }
}
