/*
 * Gives activity subclasses the application-wide dependency component by casting the application
 * object to VpnApplication and asking it for its component.
 */
package com.selrorex.app.view;

import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import com.selrorex.app.VpnApplication;
import com.selrorex.app.di.component.ApplicationComponent;

public class BaseActivity extends AppCompatActivity {

    @NonNull
    public final ApplicationComponent getApplicationComponent() {
        return ((VpnApplication) getApplication()).getComponent();
    }

}
