/*
 * Declares the callbacks shared by the free and premium VPN views: creation, status text, state
 * and location updates, errors, and requests to open the what-is-my-IP and rating screens.
 */
package com.selrorex.app_type1.view;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.selrorex.app_base.error.Error;
import com.selrorex.app_base.model.ILocation;

public interface IVpnView {

    /**
     * location and error may each be null.
     */
    void create(@Nullable ILocation location, @Nullable Error error, boolean isPremium);

    void status(@NonNull String status);

    void update(boolean state);

    void update(@Nullable ILocation location);

    void error(@NonNull Error error);

    void showWhatIsMyIpView(@NonNull String url);

    void showRateView();
}
