/*
 * Wires RemoveTimerDialog to a remove-timer presenter. Builder requires a RemoveTimerViewModule
 * and an ApplicationComponent, which build() checks before constructing. initialize() creates
 * three providers that forward to the parent for the event, application and user use cases. It
 * feeds them, with the module, into a presenter factory wrapped in ScopedProvider, so the
 * presenter is built once per component on first demand. inject() populates the dialog through a
 * members injector backed by that cached provider.
 */
package com.selrorex.app.di.component;

import com.selrorex.app.di.module.RemoveTimerViewModule;
import com.selrorex.app.di.module.RemoveTimerViewModule_ProvideRemoveTimerPresenterFactory;
import com.selrorex.app.view.RemoveTimerDialog;
import com.selrorex.app.view.RemoveTimerDialog_MembersInjector;
import com.selrorex.app_base.interactor.IApplicationUseCase;
import com.selrorex.app_base.interactor.IEventUseCase;
import com.selrorex.app_base.interactor.IUserUseCase;
import com.selrorex.app_type1.presenter.IRemoveTimerPresenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Per-view component for RemoveTimerDialog; it takes use cases from the parent ApplicationComponent, so they
 * are the same instances the rest of the app sees.
 */
public final class DaggerRemoveTimerViewComponent implements RemoveTimerViewComponent {
  /**
   * Each get() calls the parent again; no instance is held here.
   */
  private Provider<IEventUseCase> getEventUseCaseProvider;

  private Provider<IApplicationUseCase> getApplicationUseCaseProvider;

  private Provider<IUserUseCase> getUserUseCaseProvider;

  /**
   * The first get() builds the presenter through the module, and later calls return that same
   * instance for this component.
   */
  private Provider<IRemoveTimerPresenter> provideRemoveTimerPresenterProvider;

  private MembersInjector<RemoveTimerDialog> removeTimerDialogMembersInjector;

  private DaggerRemoveTimerViewComponent(Builder builder) {
    // Active only with JVM assertions enabled; the constructor is reachable only from build().
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are assigned in dependency order: the presenter factory reads the three use-case
   * fields, and the injector reads the presenter provider, so a field used before assignment would
   * be null.
   */
  private void initialize(final Builder builder) {
    this.getEventUseCaseProvider =
        new Factory<IEventUseCase>() {
          // Copies the parent reference at wiring time, so the Builder can be discarded
          // afterwards.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public IEventUseCase get() {
            // A null result from the parent becomes a NullPointerException with this message when
            // the presenter is first requested.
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
    // Arguments follow the order event, application, user, matching the factory's parameter list.
    this.provideRemoveTimerPresenterProvider =
        ScopedProvider.create(
            RemoveTimerViewModule_ProvideRemoveTimerPresenterFactory.create(
                builder.removeTimerViewModule,
                getEventUseCaseProvider,
                getApplicationUseCaseProvider,
                getUserUseCaseProvider));
    this.removeTimerDialogMembersInjector = RemoveTimerDialog_MembersInjector.create(provideRemoveTimerPresenterProvider);
  }

  @Override
  public void inject(RemoveTimerDialog removeTimerDialog) {
    // The first inject creates the presenter and its three use-case lookups, and repeated injects
    // reuse it.
    removeTimerDialogMembersInjector.injectMembers(removeTimerDialog);
  }

  public static final class Builder {
    private RemoveTimerViewModule removeTimerViewModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * A missing module or parent fails with IllegalStateException naming the type; each successful
     * call yields a new component with its own presenter.
     */
    public RemoveTimerViewComponent build() {
      if (removeTimerViewModule == null) {
        throw new IllegalStateException(RemoveTimerViewModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRemoveTimerViewComponent(this);
    }

    public Builder removeTimerViewModule(RemoveTimerViewModule removeTimerViewModule) {
      // Rejects null right away with NullPointerException.
      this.removeTimerViewModule = Preconditions.checkNotNull(removeTimerViewModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
