/*
 * Sets VpnPremiumFragment's presenter from a Provider of IVpnPremiumPresenter, through
 * injectMembers or the static injectPresenter.
 */
package com.selrorex.app.view;

import com.selrorex.app_type1.presenter.IVpnPremiumPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VpnPremiumFragment_MembersInjector implements MembersInjector<VpnPremiumFragment> {
  private final Provider<IVpnPremiumPresenter> presenterProvider;
  
  public VpnPremiumFragment_MembersInjector(Provider<IVpnPremiumPresenter> presenterProvider) {  
    // Checked only with assertions enabled; otherwise a null provider fails only when injection
    // first calls get.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VpnPremiumFragment> create(Provider<IVpnPremiumPresenter> presenterProvider) {  
      return new VpnPremiumFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VpnPremiumFragment instance) {
    if (instance == null) {
      // A null fragment is rejected at once with a named message; the static injectPresenter has
      // no such check.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  
  public static void injectPresenter(VpnPremiumFragment instance, Provider<IVpnPremiumPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
