/*
 * Dagger members injector that sets SettingsFragment's presenter field from a provider when
 * injectMembers is called.
 */
package com.selrorex.app.view;

import com.selrorex.app_type1.presenter.ISettingsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<ISettingsPresenter> presenterProvider;

  public SettingsFragment_MembersInjector(Provider<ISettingsPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SettingsFragment> create(Provider<ISettingsPresenter> presenterProvider) {
    return new SettingsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // A null fragment is rejected with an explicit NullPointerException before any field is
    // touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on each injection; whether the same presenter comes back depends on
    // its scope.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static helper that sets only the presenter and skips the null check done in injectMembers.
   */
  public static void injectPresenter(SettingsFragment instance, Provider<ISettingsPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
