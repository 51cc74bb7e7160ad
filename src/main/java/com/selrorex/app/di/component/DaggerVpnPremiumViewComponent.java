/*
 * Wires a VpnPremiumFragment to its presenter through Dagger. The Builder requires a
 * VpnPremiumViewModule and an ApplicationComponent, and build() passes them to initialize.
 * initialize turns six ApplicationComponent getters into providers, without the ads use case that
 * the free variant adds. It passes those providers and the module to the presenter factory, and
 * wraps the result in a ScopedProvider, which the fragment's members injector reads. Because of
 * that scoping, one component instance yields one presenter, whichever fragments it injects.
 */
package com.selrorex.app.di.component;

import com.selrorex.app.di.module.VpnPremiumViewModule;
import com.selrorex.app.di.module.VpnPremiumViewModule_ProvideVpnPremiumPresenterFactory;
import com.selrorex.app.view.VpnPremiumFragment;
import com.selrorex.app.view.VpnPremiumFragment_MembersInjector;
import com.selrorex.app_base.interactor.IAnalyticsUseCase;
import com.selrorex.app_base.interactor.IApplicationUseCase;
import com.selrorex.app_base.interactor.IClientUseCase;
import com.selrorex.app_base.interactor.IConfigUseCase;
import com.selrorex.app_base.interactor.IEventUseCase;
import com.selrorex.app_base.interactor.IUserUseCase;
import com.selrorex.app_type1.presenter.IVpnPremiumPresenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Fields are assigned in a fixed order in initialize, since each later provider captures the
 * earlier references.
 */
public final class DaggerVpnPremiumViewComponent implements VpnPremiumViewComponent {
  /**
   * Unscoped: each get() reads the ApplicationComponent afresh.
   */
  private Provider<IAnalyticsUseCase> getAnalyticsUseCaseProvider;

  private Provider<IEventUseCase> getEventUseCaseProvider;

  private Provider<IApplicationUseCase> getApplicationUseCaseProvider;

  private Provider<IConfigUseCase> getConfigUseCaseProvider;

  private Provider<IUserUseCase> getUserUseCaseProvider;

  private Provider<IClientUseCase> getClientUseCaseProvider;

  /**
   * Caches the presenter after the first get(), so it lives as long as this component.
   */
  private Provider<IVpnPremiumPresenter> provideVpnPremiumPresenterProvider;

  private MembersInjector<VpnPremiumFragment> vpnPremiumFragmentMembersInjector;

  /**
   * Only Builder.build() calls this, after both inputs have been checked.
   */
  private DaggerVpnPremiumViewComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Both the module and the ApplicationComponent must be set before build(), or it throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each factory snapshots builder.applicationComponent into a final field at creation time,
    // unaffected by later Builder calls.
    this.getAnalyticsUseCaseProvider =
        new Factory<IAnalyticsUseCase>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public IAnalyticsUseCase get() {
            // If the ApplicationComponent returns null, this throws a NullPointerException with
            // the message instead of passing null on.
            return Preconditions.checkNotNull(
                applicationComponent.getAnalyticsUseCase(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getEventUseCaseProvider =
        new Factory<IEventUseCase>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public IEventUseCase get() {
            return Preconditions.checkNotNull(
                applicationComponent.getEventUseCase(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getApplicationUseCaseProvider =
        new Factory<IApplicationUseCase>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public IApplicationUseCase get() {
            return Preconditions.checkNotNull(
                applicationComponent.getApplicationUseCase(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getConfigUseCaseProvider =
        new Factory<IConfigUseCase>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public IConfigUseCase get() {
            return Preconditions.checkNotNull(
                applicationComponent.getConfigUseCase(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getUserUseCaseProvider =
        new Factory<IUserUseCase>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public IUserUseCase get() {
            return Preconditions.checkNotNull(
                applicationComponent.getUserUseCase(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getClientUseCaseProvider =
        new Factory<IClientUseCase>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public IClientUseCase get() {
            return Preconditions.checkNotNull(
                applicationComponent.getClientUseCase(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // It must run after the six use-case providers are assigned, since their current references
    // are captured now; placed earlier it would capture nulls. The argument order matches the
    // factory's parameters.
    this.provideVpnPremiumPresenterProvider =
        ScopedProvider.create(
            VpnPremiumViewModule_ProvideVpnPremiumPresenterFactory.create(
                builder.vpnPremiumViewModule,
                getAnalyticsUseCaseProvider,
                getEventUseCaseProvider,
                getApplicationUseCaseProvider,
                getConfigUseCaseProvider,
                getUserUseCaseProvider,
                getClientUseCaseProvider));

    // This depends on the presenter provider above, so it stays last.
    this.vpnPremiumFragmentMembersInjector =
        VpnPremiumFragment_MembersInjector.create(provideVpnPremiumPresenterProvider);
  }

  @Override
  public void inject(VpnPremiumFragment fragment) {
    // Repeated or multiple injections through this component reuse the one cached presenter.
    vpnPremiumFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Setters may be called in any order; repeating one replaces the stored value.
   */
  public static final class Builder {
    private VpnPremiumViewModule vpnPremiumViewModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public VpnPremiumViewComponent build() {
      // A missing input fails with IllegalStateException; for example, a missing module is
      // reported by VpnPremiumViewModule's canonical name.
      if (vpnPremiumViewModule == null) {
        throw new IllegalStateException(
            VpnPremiumViewModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerVpnPremiumViewComponent(this);
    }

    public Builder vpnPremiumViewModule(VpnPremiumViewModule vpnPremiumViewModule) {
      // Null fails immediately with a NullPointerException, leaving build() to detect only unset
      // values.
      this.vpnPremiumViewModule = Preconditions.checkNotNull(vpnPremiumViewModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
