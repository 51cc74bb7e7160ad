package com.selrorex.app.di.component;

import com.selrorex.app.di.PerView;
import com.selrorex.app.di.module.LocationViewModule;
import com.selrorex.app.view.LocationDialog;

import dagger.Component;

/**
 * Per-view component for LocationDialog. It needs ApplicationComponent supplied at build time alongside
 * LocationViewModule.
 */
@PerView
@Component(dependencies = ApplicationComponent.class, modules = { LocationViewModule.class })
public interface LocationViewComponent {

    void inject(LocationDialog locationDialog);

}
