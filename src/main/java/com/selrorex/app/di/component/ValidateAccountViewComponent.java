/*
 * Declares the per-view Dagger component for ValidateAccountDialog, which needs
 * ApplicationComponent and ValidateAccountViewModule.
 */
package com.selrorex.app.di.component;

import com.selrorex.app.di.PerView;
import com.selrorex.app.di.module.ValidateAccountViewModule;
import com.selrorex.app.view.ValidateAccountDialog;

import dagger.Component;

@PerView
@Component(dependencies = ApplicationComponent.class, modules = {
        ValidateAccountViewModule.class })
public interface ValidateAccountViewComponent {

    // The dialog's members are filled from this component's graph.
    void inject(ValidateAccountDialog validateAccountDialog);

}
