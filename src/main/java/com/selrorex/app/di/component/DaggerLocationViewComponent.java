/*
 * Builds the location dialog's presenter from use cases owned by a parent ApplicationComponent.
 * Four unscoped factories forward to the parent's getters. Their results feed the location view
 * module's presenter factory, whose output a ScopedProvider caches. inject hands that cached
 * presenter to a LocationDialog, and the builder refuses to build until both the view module and
 * the parent component are set.
 */
package com.selrorex.app.di.component;

import com.selrorex.app.di.module.LocationViewModule;
import com.selrorex.app.di.module.LocationViewModule_ProvideLocationPresenterFactory;
import com.selrorex.app.view.LocationDialog;
import com.selrorex.app.view.LocationDialog_MembersInjector;
import com.selrorex.app_base.interactor.IApplicationUseCase;
import com.selrorex.app_base.interactor.IConfigUseCase;
import com.selrorex.app_base.interactor.IEventUseCase;
import com.selrorex.app_base.interactor.IUserUseCase;
import com.selrorex.app_type1.presenter.ILocationPresenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerLocationViewComponent implements LocationViewComponent {
  /**
   * These fields are assigned once in initialize. The four use case providers are plain forwarders
   * and hold no instance of their own.
   */
  private Provider<IEventUseCase> getEventUseCaseProvider;

  private Provider<IApplicationUseCase> getApplicationUseCaseProvider;

  private Provider<IConfigUseCase> getConfigUseCaseProvider;

  private Provider<IUserUseCase> getUserUseCaseProvider;

  private Provider<ILocationPresenter> provideLocationPresenterProvider;

  private MembersInjector<LocationDialog> locationDialogMembersInjector;

  private DaggerLocationViewComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each anonymous Factory copies builder.applicationComponent into its own field when it is
   * created. Because these factories are unscoped, every get() calls the parent, which returns its
   * own cached use case.
   */
  private void initialize(final Builder builder) {
    this.getEventUseCaseProvider =
        new Factory<IEventUseCase>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public IEventUseCase get() {
            // If the parent getter returns null, this throws NullPointerException with the given
            // message instead of passing null into the presenter.
            return Preconditions.checkNotNull(
                applicationComponent.getEventUseCase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getApplicationUseCaseProvider =
        new Factory<IApplicationUseCase>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public IApplicationUseCase get() {
            return Preconditions.checkNotNull(
                applicationComponent.getApplicationUseCase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getConfigUseCaseProvider =
        new Factory<IConfigUseCase>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public IConfigUseCase get() {
            return Preconditions.checkNotNull(
                applicationComponent.getConfigUseCase(),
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
    // The presenter is cached per component instance. A new LocationViewComponent gets a new
    // presenter, while the use cases behind it remain the parent's shared ones.
    this.provideLocationPresenterProvider =
        ScopedProvider.create(
            LocationViewModule_ProvideLocationPresenterFactory.create(
                builder.locationViewModule,
                getEventUseCaseProvider,
                getApplicationUseCaseProvider,
                getConfigUseCaseProvider,
                getUserUseCaseProvider));
    // Built after the presenter provider it captures.
    this.locationDialogMembersInjector =
        LocationDialog_MembersInjector.create(provideLocationPresenterProvider);
  }

  /**
   * Dialogs injected through the same component instance all receive the same presenter.
   */
  @Override
  public void inject(LocationDialog dialog) {
    locationDialogMembersInjector.injectMembers(dialog);
  }

  public static final class Builder {
    private LocationViewModule locationViewModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Neither dependency has a default. A missing view module is reported before a missing parent
     * component.
     */
    public LocationViewComponent build() {
      if (locationViewModule == null) {
        throw new IllegalStateException(
            LocationViewModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLocationViewComponent(this);
    }

    public Builder locationViewModule(LocationViewModule locationViewModule) {
      this.locationViewModule = Preconditions.checkNotNull(locationViewModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
