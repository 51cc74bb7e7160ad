/*
 * Assembles the objects PremiumAccountActivity needs. Builder collects a PremiumAccountModule and
 * an ApplicationComponent, build() checks both, and the private constructor wires every provider
 * once through initialize(). Four use-case providers forward to the parent component on each get()
 * and feed a module factory wrapped in ScopedProvider, so the presenter is built on first request
 * and reused for the life of this component instance. inject() hands the activity to a members
 * injector that reads from that cached provider, so repeated inject calls on one component share
 * one presenter.
 */
package com.selrorex.app.di.component;

import com.selrorex.app.di.module.PremiumAccountModule;
import com.selrorex.app.di.module.PremiumAccountModule_ProvidePremiumAccountPresenterFactory;
import com.selrorex.app.view.PremiumAccountActivity;
import com.selrorex.app.view.PremiumAccountActivity_MembersInjector;
import com.selrorex.app_base.interactor.IAnalyticsUseCase;
import com.selrorex.app_base.interactor.IConfigUseCase;
import com.selrorex.app_base.interactor.IEventUseCase;
import com.selrorex.app_base.interactor.IUserUseCase;
import com.selrorex.app_type1.presenter.IPremiumAccountPresenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Per-view component for PremiumAccountActivity; it takes use cases from the parent ApplicationComponent, so they
 * are the same instances the rest of the app sees.
 */
public final class DaggerPremiumAccountViewComponent implements PremiumAccountViewComponent {
  /**
   * Holds no instance itself; each get() asks the parent component again.
   */
  private Provider<IAnalyticsUseCase> getAnalyticsUseCaseProvider;

  private Provider<IEventUseCase> getEventUseCaseProvider;

  private Provider<IConfigUseCase> getConfigUseCaseProvider;

  private Provider<IUserUseCase> getUserUseCaseProvider;

  /**
   * Memoizing provider: the first get() builds the presenter through the module and later calls
   * return that same object, while another component instance gets its own presenter.
   */
  private Provider<IPremiumAccountPresenter> providePremiumAccountPresenterProvider;

  private MembersInjector<PremiumAccountActivity> premiumAccountActivityMembersInjector;

  private DaggerPremiumAccountViewComponent(Builder builder) {
    // Checked only when JVM assertions are enabled; build() is the sole caller and passes its own
    // Builder.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: the four use-case providers must be assigned before the presenter factory reads
   * these fields, and the presenter provider before the members injector, or null providers would
   * be passed along.
   */
  private void initialize(final Builder builder) {
    this.getAnalyticsUseCaseProvider =
        new Factory<IAnalyticsUseCase>() {
          // Captures the parent when initialize runs, so later changes to the Builder do not reach
          // this provider.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public IAnalyticsUseCase get() {
            // If the parent returns null, the NullPointerException with this message appears when
            // the presenter is first built, not in build().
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
    this.providePremiumAccountPresenterProvider =
        ScopedProvider.create(
            PremiumAccountModule_ProvidePremiumAccountPresenterFactory.create(
                builder.premiumAccountModule,
                getAnalyticsUseCaseProvider,
                getEventUseCaseProvider,
                getConfigUseCaseProvider,
                getUserUseCaseProvider));
    this.premiumAccountActivityMembersInjector = PremiumAccountActivity_MembersInjector.create(providePremiumAccountPresenterProvider);
  }

  @Override
  public void inject(PremiumAccountActivity activity) {
    // The first inject on this component triggers presenter creation and the four use-case
    // lookups; later injects reuse that presenter.
    premiumAccountActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private PremiumAccountModule premiumAccountModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Each call returns a new component with its own cached presenter, so two build() calls on one
     * Builder give two presenters.
     */
    public PremiumAccountViewComponent build() {
      // Both inputs are required, and a missing one fails here with IllegalStateException naming
      // its type.
      if (premiumAccountModule == null) {
        throw new IllegalStateException(PremiumAccountModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPremiumAccountViewComponent(this);
    }

    public Builder premiumAccountModule(PremiumAccountModule premiumAccountModule) {
      // A null argument fails at once with NullPointerException, so build() sees null only when
      // this setter was never called.
      this.premiumAccountModule = Preconditions.checkNotNull(premiumAccountModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
