/*
 * Declares the per-view Dagger component for VpnPremiumFragment, which needs ApplicationComponent
 * and VpnPremiumViewModule.
 */
package com.selrorex.app.di.component;

import com.selrorex.app.di.PerView;
import com.selrorex.app.di.module.VpnPremiumViewModule;
import com.selrorex.app.view.VpnPremiumFragment;

import dagger.Component;

@PerView
@Component(dependencies = ApplicationComponent.class, modules = { VpnPremiumViewModule.class })
public interface VpnPremiumViewComponent {

    // Each call fills the fragment with this component's presenter.
    void inject(VpnPremiumFragment vpnPremiumFragment);

}
