/*
 * Wires RateDialog to a rate presenter. Builder takes a RateViewModule and an
 * ApplicationComponent, and build() refuses to continue unless both are set. initialize() creates
 * two forwarding providers for the event and application use cases, passes them with the module
 * into a presenter factory, and wraps it in ScopedProvider, which caches the first presenter.
 * inject() fills the dialog's fields from that cached provider.
 */
package com.selrorex.app.di.component;

import com.selrorex.app.di.module.RateViewModule;
import com.selrorex.app.di.module.RateViewModule_ProvideRatePresenterFactory;
import com.selrorex.app.view.RateDialog;
import com.selrorex.app.view.RateDialog_MembersInjector;
import com.selrorex.app_base.interactor.IApplicationUseCase;
import com.selrorex.app_base.interactor.IEventUseCase;
import com.selrorex.app_type1.presenter.IRatePresenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Per-view component for RateDialog; it takes use cases from the parent ApplicationComponent, so they
 * are the same instances the rest of the app sees.
 */
public final class DaggerRateViewComponent implements RateViewComponent {
  /**
   * Forwards to the parent on every get() and keeps nothing between calls.
   */
  private Provider<IEventUseCase> getEventUseCaseProvider;

  private Provider<IApplicationUseCase> getApplicationUseCaseProvider;

  /**
   * Caches the first presenter, so all injects through one component see the same object.
   */
  private Provider<IRatePresenter> provideRatePresenterProvider;

  private MembersInjector<RateDialog> rateDialogMembersInjector;

  private DaggerRateViewComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The use-case providers are assigned first because the presenter factory reads them here, and
   * the injector needs the presenter provider, so these steps cannot be swapped.
   */
  private void initialize(final Builder builder) {
    this.getEventUseCaseProvider =
        new Factory<IEventUseCase>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public IEventUseCase get() {
            // A null from the parent fails here as NullPointerException, at first presenter
            // creation.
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
    this.provideRatePresenterProvider =
        ScopedProvider.create(
            RateViewModule_ProvideRatePresenterFactory.create(
                builder.rateViewModule,
                getEventUseCaseProvider,
                getApplicationUseCaseProvider));
    this.rateDialogMembersInjector = RateDialog_MembersInjector.create(provideRatePresenterProvider);
  }

  @Override
  public void inject(RateDialog rateDialog) {
    // The first call builds the presenter, fetching both use cases from the parent.
    rateDialogMembersInjector.injectMembers(rateDialog);
  }

  public static final class Builder {
    private RateViewModule rateViewModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException if either the module or the parent was never supplied. Each
     * successful call creates an independent component.
     */
    public RateViewComponent build() {
      if (rateViewModule == null) {
        throw new IllegalStateException(RateViewModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRateViewComponent(this);
    }

    public Builder rateViewModule(RateViewModule rateViewModule) {
      // Null fails immediately with NullPointerException rather than at build().
      this.rateViewModule = Preconditions.checkNotNull(rateViewModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
