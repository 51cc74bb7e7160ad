/*
 * Mutable holder for an interstitial action: whether to force showing and which providers to use.
 */
package com.selrorex.app_base.data;

import com.selrorex.app_base.model.IAdProvider;
import com.selrorex.app_base.model.IInterstitialAction;

public final class InterstitialAction implements IInterstitialAction {
    /**
     * Defaults to false when never set.
     */
    private boolean showForce;
    private IAdProvider[] providers;

    @Override
    public boolean showForce() {
        return showForce;
    }

    public void showForce(boolean showForce) {
        this.showForce = showForce;
    }

    @Override
    public IAdProvider[] providers() {
        // Shared array, not a copy; null until providers(...) is called.
        return providers;
    }

    public void providers(IAdProvider[] providers) {
        this.providers = providers;
    }
}
