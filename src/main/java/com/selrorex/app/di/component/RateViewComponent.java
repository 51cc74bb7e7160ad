package com.selrorex.app.di.component;

import com.selrorex.app.di.PerView;
import com.selrorex.app.di.module.RateViewModule;
import com.selrorex.app.view.RateDialog;

import dagger.Component;

/**
 * Per-view component for RateDialog. It needs ApplicationComponent supplied at build time alongside
 * RateViewModule.
 */
@PerView
@Component(dependencies = ApplicationComponent.class, modules = { RateViewModule.class })
public interface RateViewComponent {

    void inject(RateDialog rateDialog);

}
