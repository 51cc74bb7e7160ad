/*
 * Declares the per-view Dagger component for VpnFreeFragment, built on ApplicationComponent and
 * VpnFreeViewModule.
 */
package com.selrorex.app.di.component;

import com.selrorex.app.di.PerView;
import com.selrorex.app.di.module.VpnFreeViewModule;
import com.selrorex.app.view.VpnFreeFragment;

import dagger.Component;

@PerView
@Component(dependencies = ApplicationComponent.class, modules = { VpnFreeViewModule.class })
public interface VpnFreeViewComponent {

    // Each call fills the fragment with this component's presenter.
    void inject(VpnFreeFragment vpnFreeFragment);

}
