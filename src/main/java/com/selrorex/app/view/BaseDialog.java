/*
 * Base for dialog fragments. It reaches the application component through the host activity, and
 * it shows or dismisses a dialog by fragment tag, so repeated calls reuse one instance.
 */
package com.selrorex.app.view;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatDialogFragment;

import com.selrorex.app.VpnApplication;
import com.selrorex.app.di.component.ApplicationComponent;

public abstract class BaseDialog extends AppCompatDialogFragment {

    @NonNull
    public final ApplicationComponent getApplicationComponent() {
        return ((VpnApplication) getActivity().getApplication()).getComponent();
    }

    public static void show(@NonNull FragmentManager fm, @NonNull String tag, @NonNull Class<? extends BaseDialog> cls) {
        // A dialog already registered under this tag is reused, so no second copy is stacked. A
        // new one is built through a public no-argument constructor, and if that fails, show
        // silently does nothing.
        BaseDialog dialog = (BaseDialog) fm.findFragmentByTag(tag);
        if (null == dialog) {
            try {
                dialog = cls.newInstance();
            } catch (Exception e) {
                return;
            }
        }

        if (!dialog.isAdded()) {
            dialog.show(fm, tag);
        }
    }

    public static void dismiss(@NonNull FragmentManager fm, @NonNull String tag) {
        Fragment fragment = fm.findFragmentByTag(tag);
        // instanceof is also false for null, so an unknown tag or a non-BaseDialog fragment is
        // ignored.
        if (!(fragment instanceof BaseDialog)) return;
        BaseDialog dialog = (BaseDialog) fragment;
        if (dialog.isAdded()) {
            dialog.dismiss();
        }
    }

}
