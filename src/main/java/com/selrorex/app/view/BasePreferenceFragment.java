/*
 * Lets preference screens reach the application component through the host activity. As with other
 * fragments, getActivity() is null outside attachment, so use it only while attached.
 */
package com.selrorex.app.view;

import android.support.annotation.NonNull;
import android.support.v7.preference.PreferenceFragmentCompat;

import com.selrorex.app.VpnApplication;
import com.selrorex.app.di.component.ApplicationComponent;

public abstract class BasePreferenceFragment extends PreferenceFragmentCompat {

    @NonNull
    public final ApplicationComponent getApplicationComponent() {
        return ((VpnApplication) getActivity().getApplication()).getComponent();
    }

}
