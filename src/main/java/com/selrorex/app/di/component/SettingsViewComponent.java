/*
 * Declares the per-view Dagger component for SettingsFragment, built on ApplicationComponent and
 * SettingsViewModule.
 */
package com.selrorex.app.di.component;

import com.selrorex.app.di.PerView;
import com.selrorex.app.di.module.SettingsViewModule;
import com.selrorex.app.view.SettingsFragment;

import dagger.Component;

@PerView
@Component(dependencies = ApplicationComponent.class, modules = { SettingsViewModule.class})
public interface SettingsViewComponent {

    // The fragment's members are filled from this graph.
    void inject(SettingsFragment settingsFragment);

}
