/*
 * Dagger members injector that sets RateDialog's presenter from a provider. injectMembers throws
 * on a null dialog, and the static injectPresenter performs the same assignment without that
 * check.
 */
package com.selrorex.app.view;

import com.selrorex.app_type1.presenter.IRatePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RateDialog_MembersInjector implements MembersInjector<RateDialog> {
  private final Provider<IRatePresenter> presenterProvider;

  public RateDialog_MembersInjector(Provider<IRatePresenter> presenterProvider) {
    // This only takes effect when assertions are enabled at runtime.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RateDialog> create(Provider<IRatePresenter> presenterProvider) {
    return new RateDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RateDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      RateDialog instance, Provider<IRatePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
