/*
 * Declares the per-view Dagger component that injects MainActivity using ApplicationComponent and
 * MainViewModule.
 */
package com.selrorex.app.di.component;

import com.selrorex.app.di.PerView;
import com.selrorex.app.di.module.MainViewModule;
import com.selrorex.app.view.MainActivity;

import dagger.Component;

@PerView
@Component(dependencies = ApplicationComponent.class, modules = { MainViewModule.class })
public interface MainViewComponent {

    // The activity is filled from this component's graph.
    void inject(MainActivity activity);

}
