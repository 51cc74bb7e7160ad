/*
 * Contract for app-level actions and state: sharing, the rate state, the selected location, and a
 * timed check for adding more locations. Observer hears location and rate changes.
 */
package com.selrorex.app_base.interactor;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.selrorex.app_base.model.ILocation;
import com.selrorex.app_base.model.Rate;

public interface IApplicationUseCase {

    void register(@NonNull Observer observer);

    void unregister(@NonNull Observer observer);

    void share(@NonNull String message);

    @NonNull
    String shareLink();

    @NonNull
    Rate rate();

    void rate(@NonNull Rate rate);

    void addMoreLocations();

    /**
     * The interval is in milliseconds.
     */
    boolean isAddMoreLocations(long addMoreLocationsIntervalMillis);

    @Nullable
    ILocation location();

    void location(@Nullable ILocation location);

    interface Observer {

        void onLocationChanged(@Nullable ILocation location);

        void onRateChanged(@NonNull Rate rate);

    }

}
