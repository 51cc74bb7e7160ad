/*
 * Mutable holder for the list of ad providers of a banner ad.
 */
package com.selrorex.app_base.data;

import com.selrorex.app_base.model.IAdProvider;
import com.selrorex.app_base.model.IBannerAd;

public final class BannerAd implements IBannerAd {
    private IAdProvider[] providers;

    @Override
    public IAdProvider[] providers() {
        // Returns the stored array itself, so changes made by a caller show up here; null until
        // set.
        return providers;
    }

    public void providers(IAdProvider[] providers) {
        this.providers = providers;
    }
}
