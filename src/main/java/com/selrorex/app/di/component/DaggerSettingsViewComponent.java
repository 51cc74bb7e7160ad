/*
 * Wires SettingsFragment to a settings presenter. Builder takes a SettingsViewModule and an
 * ApplicationComponent, and build() requires both. initialize() creates five providers that
 * forward each request to the parent for the analytics, event, user, settings and client use
 * cases. It hands them with the module to a presenter factory wrapped in ScopedProvider, so only
 * one presenter exists per component, built on first use. inject() sets the fragment's fields from
 * that provider, so injecting again, for example after the fragment is recreated, yields the same
 * presenter as long as the same component is used.
 */
package com.selrorex.app.di.component;

import com.selrorex.app.di.module.SettingsViewModule;
import com.selrorex.app.di.module.SettingsViewModule_ProvideSettingsPresenterFactory;
import com.selrorex.app.view.SettingsFragment;
import com.selrorex.app.view.SettingsFragment_MembersInjector;
import com.selrorex.app_base.interactor.IAnalyticsUseCase;
import com.selrorex.app_base.interactor.IClientUseCase;
import com.selrorex.app_base.interactor.IEventUseCase;
import com.selrorex.app_base.interactor.ISettingsUseCase;
import com.selrorex.app_base.interactor.IUserUseCase;
import com.selrorex.app_type1.presenter.ISettingsPresenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Per-view component for SettingsFragment; it takes use cases from the parent ApplicationComponent, so they
 * are the same instances the rest of the app sees.
 */
public final class DaggerSettingsViewComponent implements SettingsViewComponent {
  /**
   * Forwards to the parent on every get() and caches nothing here.
   */
  private Provider<IAnalyticsUseCase> getAnalyticsUseCaseProvider;

  private Provider<IEventUseCase> getEventUseCaseProvider;

  private Provider<IUserUseCase> getUserUseCaseProvider;

  private Provider<ISettingsUseCase> getSettingsUseCaseProvider;

  private Provider<IClientUseCase> getClientUseCaseProvider;

  /**
   * The first get() creates the presenter and every later get() returns it; a new component starts
   * with none.
   */
  private Provider<ISettingsPresenter> provideSettingsPresenterProvider;

  private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;

  private DaggerSettingsViewComponent(Builder builder) {
    // Evaluated only when assertions are enabled; build() always passes its own Builder.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order is required: the presenter factory below reads all five use-case fields and
   * the injector reads the presenter provider, so moving a line upward would pass null.
   */
  private void initialize(final Builder builder) {
    this.getAnalyticsUseCaseProvider =
        new Factory<IAnalyticsUseCase>() {
          // Takes the parent from the Builder once, at wiring time.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public IAnalyticsUseCase get() {
            // If the parent returns null, this throws NullPointerException with the message when
            // the presenter is first built.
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
    // Provider order is analytics, event, user, settings, client, matching the factory's
    // parameters; swapping two of the same interface type would not compile, but the order must
    // still match.
    this.provideSettingsPresenterProvider =
        ScopedProvider.create(
            SettingsViewModule_ProvideSettingsPresenterFactory.create(
                builder.settingsViewModule,
                getAnalyticsUseCaseProvider,
                getEventUseCaseProvider,
                getUserUseCaseProvider,
                getSettingsUseCaseProvider,
                getClientUseCaseProvider));
    this.settingsFragmentMembersInjector = SettingsFragment_MembersInjector.create(provideSettingsPresenterProvider);
  }

  @Override
  public void inject(SettingsFragment settingsFragment) {
    // The first call constructs the presenter, pulling all five use cases from the parent; later
    // calls reuse it.
    settingsFragmentMembersInjector.injectMembers(settingsFragment);
  }

  public static final class Builder {
    private SettingsViewModule settingsViewModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Fails with IllegalStateException naming the missing type; each success gives a separate
     * component with its own presenter cache.
     */
    public SettingsViewComponent build() {
      if (settingsViewModule == null) {
        throw new IllegalStateException(SettingsViewModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSettingsViewComponent(this);
    }

    public Builder settingsViewModule(SettingsViewModule settingsViewModule) {
      // A null module fails here with NullPointerException.
      this.settingsViewModule = Preconditions.checkNotNull(settingsViewModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
