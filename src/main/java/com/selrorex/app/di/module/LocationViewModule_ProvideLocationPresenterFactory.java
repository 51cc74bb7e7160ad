/*
 * Builds an ILocationPresenter by calling LocationViewModule.provideLocationPresenter with four
 * use cases. Each get() pulls a fresh value from every stored provider and forwards them in a
 * fixed order. The factory itself does not cache, so a caller that wants one presenter per view
 * must wrap it, as the view components here do with ScopedProvider.
 */
package com.selrorex.app.di.module;

import com.selrorex.app_base.interactor.IApplicationUseCase;
import com.selrorex.app_base.interactor.IConfigUseCase;
import com.selrorex.app_base.interactor.IEventUseCase;
import com.selrorex.app_base.interactor.IUserUseCase;
import com.selrorex.app_type1.presenter.ILocationPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationViewModule_ProvideLocationPresenterFactory implements Factory<ILocationPresenter> {
  private final LocationViewModule module;

  private final Provider<IEventUseCase> eventUseCaseProvider;

  private final Provider<IApplicationUseCase> applicationUseCaseProvider;

  private final Provider<IConfigUseCase> configUseCaseProvider;

  private final Provider<IUserUseCase> userUseCaseProvider;

  public LocationViewModule_ProvideLocationPresenterFactory(
      LocationViewModule module,
      Provider<IEventUseCase> eventUseCaseProvider,
      Provider<IApplicationUseCase> applicationUseCaseProvider,
      Provider<IConfigUseCase> configUseCaseProvider,
      Provider<IUserUseCase> userUseCaseProvider) {
    // These checks run only with JVM assertions enabled; otherwise a null provider surfaces later
    // as a NullPointerException in get().
    assert module != null;
    this.module = module;
    assert eventUseCaseProvider != null;
    this.eventUseCaseProvider = eventUseCaseProvider;
    assert applicationUseCaseProvider != null;
    this.applicationUseCaseProvider = applicationUseCaseProvider;
    assert configUseCaseProvider != null;
    this.configUseCaseProvider = configUseCaseProvider;
    assert userUseCaseProvider != null;
    this.userUseCaseProvider = userUseCaseProvider;
  }

  @Override
  public ILocationPresenter get() {
    // Java evaluates arguments left to right, so the providers are queried in the order event,
    // application, config, user. A null from the module becomes NullPointerException with the
    // message.
    return Preconditions.checkNotNull(
        module.provideLocationPresenter(
            eventUseCaseProvider.get(),
            applicationUseCaseProvider.get(),
            configUseCaseProvider.get(),
            userUseCaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This is equivalent to the constructor and lets callers obtain the factory as a Factory without
   * naming this class.
   */
  public static Factory<ILocationPresenter> create(
      LocationViewModule module,
      Provider<IEventUseCase> eventUseCaseProvider,
      Provider<IApplicationUseCase> applicationUseCaseProvider,
      Provider<IConfigUseCase> configUseCaseProvider,
      Provider<IUserUseCase> userUseCaseProvider) {
    return new LocationViewModule_ProvideLocationPresenterFactory(
        module,
        eventUseCaseProvider,
        applicationUseCaseProvider,
        configUseCaseProvider,
        userUseCaseProvider);
  }
}
