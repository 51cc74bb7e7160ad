/*
 * Lets fragment subclasses reach the application component through the host activity.
 * getActivity() is null when the fragment is not attached, so call it only while attached.
 */
package com.selrorex.app.view;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.selrorex.app.VpnApplication;
import com.selrorex.app.di.component.ApplicationComponent;

public abstract class BaseFragment extends Fragment {

    @NonNull
    public final ApplicationComponent getApplicationComponent() {
        return ((VpnApplication) getActivity().getApplication()).getComponent();
    }

}
