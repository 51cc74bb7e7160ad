/*
 * Builds the application controller by drawing one instance from each of eight use-case providers
 * and passing them to ApplicationModule.provideApplicationController. The constructor only stores
 * the module and the providers, and nothing is resolved until get(), so the providers can be wired
 * before their own dependencies are ready. Each get() resolves all eight providers again and calls
 * the module anew, so whether the controller or its use cases are shared depends on how those
 * providers were wrapped.
 */
package com.selrorex.app.di.module;

import com.selrorex.app_base.interactor.IAdsUseCase;
import com.selrorex.app_base.interactor.IAnalyticsUseCase;
import com.selrorex.app_base.interactor.IApplicationUseCase;
import com.selrorex.app_base.interactor.IClientUseCase;
import com.selrorex.app_base.interactor.IConfigUseCase;
import com.selrorex.app_base.interactor.IEventUseCase;
import com.selrorex.app_base.interactor.ISettingsUseCase;
import com.selrorex.app_base.interactor.IUserUseCase;
import com.selrorex.app_type1.controller.IApplicationController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideApplicationControllerFactory
        implements Factory<IApplicationController> {
  private final ApplicationModule module;

  /**
   * Adding a use case to the controller means adding a field here, a parameter to the constructor
   * and to create(), and an argument in get(), all at the same position.
   */
  private final Provider<IAdsUseCase> adsUseCaseProvider;

  private final Provider<IAnalyticsUseCase> analyticsUseCaseProvider;

  private final Provider<IEventUseCase> eventUseCaseProvider;

  private final Provider<IConfigUseCase> configUseCaseProvider;

  private final Provider<IUserUseCase> userUseCaseProvider;

  private final Provider<IApplicationUseCase> applicationUseCaseProvider;

  private final Provider<ISettingsUseCase> settingsUseCaseProvider;

  private final Provider<IClientUseCase> clientUseCaseProvider;

  public ApplicationModule_ProvideApplicationControllerFactory(
          ApplicationModule module,
          Provider<IAdsUseCase> adsUseCaseProvider,
          Provider<IAnalyticsUseCase> analyticsUseCaseProvider,
          Provider<IEventUseCase> eventUseCaseProvider,
          Provider<IConfigUseCase> configUseCaseProvider,
          Provider<IUserUseCase> userUseCaseProvider,
          Provider<IApplicationUseCase> applicationUseCaseProvider,
          Provider<ISettingsUseCase> settingsUseCaseProvider,
          Provider<IClientUseCase> clientUseCaseProvider) {
    // Each assert runs only when assertions are enabled; without them a null provider is stored
    // and fails with a NullPointerException when get() first calls it.
    assert module != null;
    this.module = module;
    assert adsUseCaseProvider != null;
    this.adsUseCaseProvider = adsUseCaseProvider;
    assert analyticsUseCaseProvider != null;
    this.analyticsUseCaseProvider = analyticsUseCaseProvider;
    assert eventUseCaseProvider != null;
    this.eventUseCaseProvider = eventUseCaseProvider;
    assert configUseCaseProvider != null;
    this.configUseCaseProvider = configUseCaseProvider;
    assert userUseCaseProvider != null;
    this.userUseCaseProvider = userUseCaseProvider;
    assert applicationUseCaseProvider != null;
    this.applicationUseCaseProvider = applicationUseCaseProvider;
    assert settingsUseCaseProvider != null;
    this.settingsUseCaseProvider = settingsUseCaseProvider;
    assert clientUseCaseProvider != null;
    this.clientUseCaseProvider = clientUseCaseProvider;
  }

  @Override
  public IApplicationController get() {
    // Java evaluates arguments left to right, so the providers are queried in constructor order,
    // ads first and client last. A provider that throws stops the chain before the module is
    // called, and a null controller is rejected with this message.
    return Preconditions.checkNotNull(
            module.provideApplicationController(
                    adsUseCaseProvider.get(),
                    analyticsUseCaseProvider.get(),
                    eventUseCaseProvider.get(),
                    configUseCaseProvider.get(),
                    userUseCaseProvider.get(),
                    applicationUseCaseProvider.get(),
                    settingsUseCaseProvider.get(),
                    clientUseCaseProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Mirrors the constructor with the same parameter order; because each provider has a distinct
   * generic type, swapped arguments fail to compile.
   */
  public static Factory<IApplicationController> create(
          ApplicationModule module,
          Provider<IAdsUseCase> adsUseCaseProvider,
          Provider<IAnalyticsUseCase> analyticsUseCaseProvider,
          Provider<IEventUseCase> eventUseCaseProvider,
          Provider<IConfigUseCase> configUseCaseProvider,
          Provider<IUserUseCase> userUseCaseProvider,
          Provider<IApplicationUseCase> applicationUseCaseProvider,
          Provider<ISettingsUseCase> settingsUseCaseProvider,
          Provider<IClientUseCase> clientUseCaseProvider) {
    return new ApplicationModule_ProvideApplicationControllerFactory(
            module,
            adsUseCaseProvider,
            analyticsUseCaseProvider,
            eventUseCaseProvider,
            configUseCaseProvider,
            userUseCaseProvider,
            applicationUseCaseProvider,
            settingsUseCaseProvider,
            clientUseCaseProvider);
  }
}
