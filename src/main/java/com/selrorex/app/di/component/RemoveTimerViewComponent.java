/*
 * Declares the per-view Dagger component for RemoveTimerDialog, which depends on
 * ApplicationComponent and RemoveTimerViewModule.
 */
package com.selrorex.app.di.component;

import com.selrorex.app.di.PerView;
import com.selrorex.app.di.module.RemoveTimerViewModule;
import com.selrorex.app.view.RemoveTimerDialog;

import dagger.Component;

@PerView
@Component(dependencies = ApplicationComponent.class, modules = { RemoveTimerViewModule.class })
public interface RemoveTimerViewComponent {

    // The dialog's members are filled from this graph.
    void inject(RemoveTimerDialog removeTimerDialog);

}
