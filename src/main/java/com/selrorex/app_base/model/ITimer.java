/*
 * Timer state: an enabled flag plus non-null install counts.
 */
package com.selrorex.app_base.model;

import android.support.annotation.NonNull;

public interface ITimer {

    boolean enabled();

    @NonNull
    IInstalls installs();

}
