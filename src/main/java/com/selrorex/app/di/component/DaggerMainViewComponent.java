/*
 * Builds the main screen's presenter from five use cases taken from a parent ApplicationComponent.
 * Unscoped forwarding factories call the parent's getters, and the main view module turns them
 * into a presenter that a ScopedProvider caches for this component's lifetime. inject places that
 * presenter into a MainActivity. The builder requires both the view module and the parent
 * component.
 */
package com.selrorex.app.di.component;

import com.selrorex.app.di.module.MainViewModule;
import com.selrorex.app.di.module.MainViewModule_ProvideMainPresenterFactory;
import com.selrorex.app.view.MainActivity;
import com.selrorex.app.view.MainActivity_MembersInjector;
import com.selrorex.app_base.interactor.IAnalyticsUseCase;
import com.selrorex.app_base.interactor.IClientUseCase;
import com.selrorex.app_base.interactor.IEventUseCase;
import com.selrorex.app_base.interactor.ISettingsUseCase;
import com.selrorex.app_base.interactor.IUserUseCase;
import com.selrorex.app_type1.presenter.IMainPresenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerMainViewComponent implements MainViewComponent {
  /**
   * Assigned once in initialize. The analytics, event, user, settings and client providers are the
   * only inputs to the presenter.
   */
  private Provider<IAnalyticsUseCase> getAnalyticsUseCaseProvider;

  private Provider<IEventUseCase> getEventUseCaseProvider;

  private Provider<IUserUseCase> getUserUseCaseProvider;

  private Provider<ISettingsUseCase> getSettingsUseCaseProvider;

  private Provider<IClientUseCase> getClientUseCaseProvider;

  private Provider<IMainPresenter> provideMainPresenterProvider;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private DaggerMainViewComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The forwarders capture the parent component at creation time, so the builder must already hold
   * it. build guarantees this before the constructor runs.
   */
  private void initialize(final Builder builder) {
    this.getAnalyticsUseCaseProvider =
        new Factory<IAnalyticsUseCase>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public IAnalyticsUseCase get() {
            // Fails fast with NullPointerException and this message if the parent returns null for
            // the analytics use case.
            return Preconditions.checkNotNull(
                applicationComponent.getAnalyticsUseCase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getEventUseCaseProvider =
        new Factory<IEventUseCase>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public IEventUseCase get() {
            return Preconditions.checkNotNull(
                applicationComponent.getEventUseCase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getUserUseCaseProvider =
        new Factory<IUserUseCase>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public IUserUseCase get() {
            return Preconditions.checkNotNull(
                applicationComponent.getUserUseCase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getSettingsUseCaseProvider =
        new Factory<ISettingsUseCase>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ISettingsUseCase get() {
            return Preconditions.checkNotNull(
                applicationComponent.getSettingsUseCase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // As with the other forwarders, no caching happens here. Repeated get() calls rely on the
    // parent's scoped provider to return the same client use case.
    this.getClientUseCaseProvider =
        new Factory<IClientUseCase>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public IClientUseCase get() {
            return Preconditions.checkNotNull(
                applicationComponent.getClientUseCase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // The five forwarding providers are passed in the order the factory expects. The
    // ScopedProvider means the module builds the presenter only on the first request.
    this.provideMainPresenterProvider =
        ScopedProvider.create(
            MainViewModule_ProvideMainPresenterFactory.create(
                builder.mainViewModule,
                getAnalyticsUseCaseProvider,
                getEventUseCaseProvider,
                getUserUseCaseProvider,
                getSettingsUseCaseProvider,
                getClientUseCaseProvider));
    // Captures the scoped presenter provider, so every activity injected by this component shares
    // one presenter.
    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(provideMainPresenterProvider);
  }

  /**
   * Assigns the cached presenter to the activity's injected members. A second activity injected
   * through the same component receives the identical presenter.
   */
  @Override
  public void inject(MainActivity activity) {
    mainActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private MainViewModule mainViewModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the missing class. The view module is checked first,
     * then the parent component.
     */
    public MainViewComponent build() {
      if (mainViewModule == null) {
        throw new IllegalStateException(MainViewModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainViewComponent(this);
    }

    /**
     * Rejects null with NullPointerException. Calling it again replaces the earlier module before
     * build.
     */
    public Builder mainViewModule(MainViewModule mainViewModule) {
      this.mainViewModule = Preconditions.checkNotNull(mainViewModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
