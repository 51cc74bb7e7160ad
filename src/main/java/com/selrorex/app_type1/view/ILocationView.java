/*
 * Declares the callbacks a location-list screen receives: a loading state, the location array, a
 * toggle for the add-more option and a rating request.
 */
package com.selrorex.app_type1.view;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.selrorex.app_base.model.ILocation;

public interface ILocationView extends IView {

    void showLoading();

    /**
     * selected may be null when no location is chosen.
     */
    void showLocationList(@NonNull ILocation[] list, @Nullable ILocation selected);

    void showAddMoreLocations(boolean show);

    void showRateView();
}
