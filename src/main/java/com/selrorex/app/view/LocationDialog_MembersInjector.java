/*
 * Fills a LocationDialog's presenter field from the given provider. The provider is fixed at
 * construction, and each injection call takes a fresh get() from it. injectMembers rejects a null
 * dialog.
 */
package com.selrorex.app.view;

import com.selrorex.app_type1.presenter.ILocationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationDialog_MembersInjector implements MembersInjector<LocationDialog> {
  private final Provider<ILocationPresenter> presenterProvider;

  public LocationDialog_MembersInjector(Provider<ILocationPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LocationDialog> create(
      Provider<ILocationPresenter> presenterProvider) {
    return new LocationDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LocationDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      LocationDialog instance, Provider<ILocationPresenter> presenterProvider) {
    // This static variant has no null check on the dialog and uses the provider it is passed, not
    // a stored one.
    instance.presenter = presenterProvider.get();
  }
}
