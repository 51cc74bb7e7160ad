/*
 * Declares the per-view Dagger component for PremiumAccountActivity, which draws on
 * ApplicationComponent and PremiumAccountModule bindings.
 */
package com.selrorex.app.di.component;

import com.selrorex.app.di.PerView;
import com.selrorex.app.di.module.PremiumAccountModule;
import com.selrorex.app.view.PremiumAccountActivity;

import dagger.Component;

@PerView
@Component(dependencies = ApplicationComponent.class, modules = {
        PremiumAccountModule.class })
public interface PremiumAccountViewComponent {

    // The activity is injected from this graph.
    void inject(PremiumAccountActivity activity);

}
