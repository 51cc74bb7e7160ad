/*
 * One ad source: its provider type, a non-null unit id and an integer weight; three provider types
 * exist.
 */
package com.selrorex.app_base.model;

import android.support.annotation.NonNull;

public interface IAdProvider {

    @NonNull
    IAdProvider.Type type();

    @NonNull
    String unitId();

    int weight();

    enum Type {
        AD_MOB,
        FACEBOOK,
        TWITTER
    }

}
