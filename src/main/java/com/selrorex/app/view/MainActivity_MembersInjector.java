/*
 * Dagger members injector that fills MainActivity's presenter field from a provider when
 * injectMembers is called.
 */
package com.selrorex.app.view;

import com.selrorex.app_type1.presenter.IMainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<IMainPresenter> presenterProvider;

  public MainActivity_MembersInjector(Provider<IMainPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<IMainPresenter> presenterProvider) {
    return new MainActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A null activity fails here with a clear message rather than as a bare field access.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a fresh value from the provider; any reuse comes from how that provider is
    // scoped.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static variant that sets only the presenter field and does not null-check the instance first.
   */
  public static void injectPresenter(MainActivity instance, Provider<IMainPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
