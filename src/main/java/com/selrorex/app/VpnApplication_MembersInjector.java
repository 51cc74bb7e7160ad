/*
 * Dagger members injector that fills VpnApplication.controller from a Provider;
 * component.inject(this) in onCreate leads here.
 */
package com.selrorex.app;

import com.selrorex.app_type1.controller.IApplicationController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VpnApplication_MembersInjector implements MembersInjector<VpnApplication> {
  private final Provider<IApplicationController> controllerProvider;

  public VpnApplication_MembersInjector(Provider<IApplicationController> controllerProvider) {
    assert controllerProvider != null;
    this.controllerProvider = controllerProvider;
  }

  public static MembersInjector<VpnApplication> create(Provider<IApplicationController> controllerProvider) {
    return new VpnApplication_MembersInjector(controllerProvider);
  }

  @Override
  public void injectMembers(VpnApplication instance) {
    // A null target fails at once with a message rather than at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.controller = controllerProvider.get();
  }

  /**
   * Unlike injectMembers, this static path has no null check, so a null instance ends in a plain
   * NullPointerException.
   */
  public static void injectController(VpnApplication instance, Provider<IApplicationController> controllerProvider) {
    instance.controller = controllerProvider.get();
  }
}
