/*
 * Dagger members injector that fills PremiumAccountActivity's presenter field from a provider. It
 * rejects a null instance. The static injectPresenter does the same assignment without the null
 * check.
 */
package com.selrorex.app.view;

import com.selrorex.app_type1.presenter.IPremiumAccountPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PremiumAccountActivity_MembersInjector
    implements MembersInjector<PremiumAccountActivity> {
  private final Provider<IPremiumAccountPresenter> presenterProvider;

  public PremiumAccountActivity_MembersInjector(
      Provider<IPremiumAccountPresenter> presenterProvider) {
    // This check runs only when Java assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PremiumAccountActivity> create(
      Provider<IPremiumAccountPresenter> presenterProvider) {
    return new PremiumAccountActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PremiumAccountActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether the instance is new or shared depends on the
    // provider's scope.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      PremiumAccountActivity instance, Provider<IPremiumAccountPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
