/*
 * Banner ad view that exposes its Android View for placement and takes a nullable listener whose
 * callbacks receive an IBannerAdView.
 */
package com.selrorex.app_base.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public interface IBannerAdView extends IAdView {

    @NonNull
    View banner();

    void setListener(@Nullable Listener listener);

    interface Listener extends IAdView.Listener<IBannerAdView> {
    }

}
