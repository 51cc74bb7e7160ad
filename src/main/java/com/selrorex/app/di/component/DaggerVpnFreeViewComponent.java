/*
 * Builds the Dagger object graph that fills a VpnFreeFragment with its presenter. The Builder
 * collects a VpnFreeViewModule and an ApplicationComponent, and build() hands itself to the
 * private constructor, which runs initialize once. initialize wraps seven use-case getters of the
 * ApplicationComponent in providers and feeds them, with the module, into the presenter factory.
 * It caches that factory's result in a ScopedProvider and gives that provider to the fragment's
 * members injector. inject only applies that injector, so fragments injected through one component
 * instance receive the same cached presenter.
 */
package com.selrorex.app.di.component;

import com.selrorex.app.di.module.VpnFreeViewModule;
import com.selrorex.app.di.module.VpnFreeViewModule_ProvideVpnFreePresenterFactory;
import com.selrorex.app.view.VpnFreeFragment;
import com.selrorex.app.view.VpnFreeFragment_MembersInjector;
import com.selrorex.app_base.interactor.IAdsUseCase;
import com.selrorex.app_base.interactor.IAnalyticsUseCase;
import com.selrorex.app_base.interactor.IApplicationUseCase;
import com.selrorex.app_base.interactor.IClientUseCase;
import com.selrorex.app_base.interactor.IConfigUseCase;
import com.selrorex.app_base.interactor.IEventUseCase;
import com.selrorex.app_base.interactor.IUserUseCase;
import com.selrorex.app_type1.presenter.IVpnFreePresenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Each field is written once in initialize; later providers capture the earlier ones, and inject
 * reads only the last.
 */
public final class DaggerVpnFreeViewComponent implements VpnFreeViewComponent {
  /**
   * Use-case providers are not scoped: every get() asks the ApplicationComponent again, so whether
   * an instance is shared depends on that component.
   */
  private Provider<IAdsUseCase> getAdsUseCaseProvider;

  private Provider<IAnalyticsUseCase> getAnalyticsUseCaseProvider;

  private Provider<IEventUseCase> getEventUseCaseProvider;

  private Provider<IApplicationUseCase> getApplicationUseCaseProvider;

  private Provider<IConfigUseCase> getConfigUseCaseProvider;

  private Provider<IUserUseCase> getUserUseCaseProvider;

  private Provider<IClientUseCase> getClientUseCaseProvider;

  /**
   * The first get() runs the module's provider method, and later calls return that same presenter
   * for the life of this component.
   */
  private Provider<IVpnFreePresenter> provideVpnFreePresenterProvider;

  private MembersInjector<VpnFreeFragment> vpnFreeFragmentMembersInjector;

  /**
   * Reached only through Builder.build(), which has already refused a missing module or
   * ApplicationComponent.
   */
  private DaggerVpnFreeViewComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Callers must set both the module and the ApplicationComponent on the returned Builder before
   * calling build().
   */
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each anonymous factory copies builder.applicationComponent into its own final field when
    // created, so setting a new component on the Builder afterwards does not change this graph.
    this.getAdsUseCaseProvider =
        new Factory<IAdsUseCase>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public IAdsUseCase get() {
            // A null from the ApplicationComponent becomes a NullPointerException with this
            // message rather than reaching the presenter.
            return Preconditions.checkNotNull(
                applicationComponent.getAdsUseCase(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getAnalyticsUseCaseProvider =
        new Factory<IAnalyticsUseCase>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public IAnalyticsUseCase get() {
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

    // This must follow the seven use-case assignments, because the factory receives the provider
    // references as they stand now. Moved earlier, it would be given nulls. The module instance is
    // also fixed here.
    this.provideVpnFreePresenterProvider =
        ScopedProvider.create(
            VpnFreeViewModule_ProvideVpnFreePresenterFactory.create(
                builder.vpnFreeViewModule,
                getAdsUseCaseProvider,
                getAnalyticsUseCaseProvider,
                getEventUseCaseProvider,
                getApplicationUseCaseProvider,
                getConfigUseCaseProvider,
                getUserUseCaseProvider,
                getClientUseCaseProvider));

    // This comes last because it needs the finished presenter provider.
    this.vpnFreeFragmentMembersInjector =
        VpnFreeFragment_MembersInjector.create(provideVpnFreePresenterProvider);
  }

  @Override
  public void inject(VpnFreeFragment fragment) {
    // Injecting twice, or injecting two fragments, through the same component hands out one
    // presenter object.
    vpnFreeFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Setters may be called in any order and repeated; the last non-null value wins.
   */
  public static final class Builder {
    private VpnFreeViewModule vpnFreeViewModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public VpnFreeViewComponent build() {
      // A setter that was never called fails here. For example, build() with only
      // applicationComponent set throws IllegalStateException naming VpnFreeViewModule's canonical
      // name.
      if (vpnFreeViewModule == null) {
        throw new IllegalStateException(
            VpnFreeViewModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerVpnFreeViewComponent(this);
    }

    public Builder vpnFreeViewModule(VpnFreeViewModule vpnFreeViewModule) {
      // Null is rejected at once with a NullPointerException, so build() only has to catch setters
      // that were never called.
      this.vpnFreeViewModule = Preconditions.checkNotNull(vpnFreeViewModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
