/*
 * A selectable location given by non-null name and DNS strings.
 */
package com.selrorex.app_base.model;

import android.support.annotation.NonNull;

public interface ILocation {

    @NonNull
    String name();

    @NonNull
    String dns();

}
