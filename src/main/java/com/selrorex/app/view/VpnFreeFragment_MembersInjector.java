/*
 * Sets VpnFreeFragment's presenter field from a Provider of IVpnFreePresenter, either through this
 * MembersInjector or through the static injectPresenter.
 */
package com.selrorex.app.view;

import com.selrorex.app_type1.presenter.IVpnFreePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VpnFreeFragment_MembersInjector implements MembersInjector<VpnFreeFragment> {
  private final Provider<IVpnFreePresenter> presenterProvider;
  
  public VpnFreeFragment_MembersInjector(Provider<IVpnFreePresenter> presenterProvider) {  
    // Checked only when assertions are enabled; otherwise a null provider is stored and fails at
    // the first injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VpnFreeFragment> create(Provider<IVpnFreePresenter> presenterProvider) {  
      return new VpnFreeFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VpnFreeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  
  public static void injectPresenter(VpnFreeFragment instance, Provider<IVpnFreePresenter> presenterProvider) {
    // No null check here, so a null instance fails with a plain NullPointerException.
    instance.presenter = presenterProvider.get();
  }
}
