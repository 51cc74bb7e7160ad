/*
 * Ad configuration: a possibly null provider array, in banner or interstitial form.
 */
package com.selrorex.app_base.model;

import android.support.annotation.Nullable;

public interface IAd {

    /**
     * can be null
     */
    @Nullable
    IAdProvider[] providers();

    enum Type {
        BANNER,
        INTERSTITIAL
    }

}
