/*
 * Wires ValidateAccountDialog to a validate-account presenter. Builder takes a
 * ValidateAccountViewModule and an ApplicationComponent, and build() checks that both are present.
 * initialize() creates one provider that asks the parent for the user use case and feeds it, with
 * the module, into a presenter factory wrapped in ScopedProvider. The presenter is therefore
 * created on first request and shared by every inject on this component instance.
 */
package com.selrorex.app.di.component;

import com.selrorex.app.di.module.ValidateAccountViewModule;
import com.selrorex.app.di.module.ValidateAccountViewModule_ProvideValidateAccountPresenterFactory;
import com.selrorex.app.view.ValidateAccountDialog;
import com.selrorex.app.view.ValidateAccountDialog_MembersInjector;
import com.selrorex.app_base.interactor.IUserUseCase;
import com.selrorex.app_type1.presenter.IValidateAccountPresenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Per-view component for ValidateAccountDialog; it takes use cases from the parent ApplicationComponent, so they
 * are the same instances the rest of the app sees.
 */
public final class DaggerValidateAccountViewComponent implements ValidateAccountViewComponent {
  /**
   * Calls the parent's getUserUseCase() on every get().
   */
  private Provider<IUserUseCase> getUserUseCaseProvider;

  /**
   * Holds the first presenter built, so later requests return it.
   */
  private Provider<IValidateAccountPresenter> provideValidateAccountPresenterProvider;

  private MembersInjector<ValidateAccountDialog> validateAccountDialogMembersInjector;

  private DaggerValidateAccountViewComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The user-use-case provider is assigned before the presenter factory reads it, and the
   * presenter provider before the injector; reversing either step passes null.
   */
  private void initialize(final Builder builder) {
    this.getUserUseCaseProvider =
        new Factory<IUserUseCase>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public IUserUseCase get() {
            // A null from the parent fails here with NullPointerException, when the presenter is
            // first created.
            return Preconditions.checkNotNull(
                applicationComponent.getUserUseCase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.provideValidateAccountPresenterProvider =
        ScopedProvider.create(
            ValidateAccountViewModule_ProvideValidateAccountPresenterFactory.create(
                builder.validateAccountViewModule,
                getUserUseCaseProvider));
    this.validateAccountDialogMembersInjector = ValidateAccountDialog_MembersInjector.create(provideValidateAccountPresenterProvider);
  }

  @Override
  public void inject(ValidateAccountDialog validateAccountDialog) {
    // The first call creates the presenter, and later calls reuse it.
    validateAccountDialogMembersInjector.injectMembers(validateAccountDialog);
  }

  public static final class Builder {
    private ValidateAccountViewModule validateAccountViewModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException if either input is missing; otherwise it returns a new
     * component each time.
     */
    public ValidateAccountViewComponent build() {
      if (validateAccountViewModule == null) {
        throw new IllegalStateException(ValidateAccountViewModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerValidateAccountViewComponent(this);
    }

    public Builder validateAccountViewModule(ValidateAccountViewModule validateAccountViewModule) {
      // Null is rejected at once with NullPointerException.
      this.validateAccountViewModule = Preconditions.checkNotNull(validateAccountViewModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
