package com.selrorex.app_base.model;

import android.support.annotation.Nullable;

/**
 * IInterstitialAction is an event action that shows an interstitial ad.
 */
public interface IInterstitialAction extends IAction {

    /**
     * showForce is a flag on this action.
     */
    boolean showForce();

    /**
     * @return providers line, can be null
     */
    @Nullable
    IAdProvider[] providers();

}
