/*
 * Location screen contract: lifecycle calls, picking a location and asking for more locations.
 */
package com.selrorex.app_type1.presenter;

import android.support.annotation.NonNull;

import com.selrorex.app_base.model.ILocation;

public interface ILocationPresenter {
    void create();

    void start();

    void stop();

    void destroy();

    void location(@NonNull ILocation location);

    void addMoreLocations();
}
