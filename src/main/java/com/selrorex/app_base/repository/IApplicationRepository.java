/*
 * Getter and setter pairs for app-level state: an ILocation that may be null, a non-null Rate, and
 * the addMoreLocations flag.
 */
package com.selrorex.app_base.repository;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.selrorex.app_base.model.ILocation;
import com.selrorex.app_base.model.Rate;

public interface IApplicationRepository {
    @Nullable
    ILocation location();

    void location(@Nullable ILocation location);

    @NonNull
    Rate rate();

    void rate(@NonNull Rate rate);

    boolean addMoreLocations();

    void addMoreLocations(boolean b);
}
