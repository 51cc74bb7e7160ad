/*
 * Dagger members injector that sets RemoveTimerDialog's presenter from a provider. injectMembers
 * rejects a null dialog with a NullPointerException, and the static injectPresenter assigns
 * directly without checking.
 */
package com.selrorex.app.view;

import com.selrorex.app_type1.presenter.IRemoveTimerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemoveTimerDialog_MembersInjector
    implements MembersInjector<RemoveTimerDialog> {
  private final Provider<IRemoveTimerPresenter> presenterProvider;

  public RemoveTimerDialog_MembersInjector(
      Provider<IRemoveTimerPresenter> presenterProvider) {
    // This guard applies only when the JVM runs with assertions enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RemoveTimerDialog> create(
      Provider<IRemoveTimerPresenter> presenterProvider) {
    return new RemoveTimerDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RemoveTimerDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on every injection, and its scope decides whether instances are
    // shared.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      RemoveTimerDialog instance, Provider<IRemoveTimerPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
