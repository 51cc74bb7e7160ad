/*
 * Declares what the main screen is told: creation with the isNew flag, status text, a boolean
 * state, the VpnType and errors.
 */
package com.selrorex.app_type1.view;

import android.support.annotation.NonNull;

import com.selrorex.app_base.error.Error;
import com.selrorex.app_base.model.VpnType;

public interface IMainView {

    void create(boolean isNew);

    void status(@NonNull String status);

    /**
     * The two update overloads are told apart by argument type.
     */
    void update(boolean state);

    void update(@NonNull VpnType type);

    void error(@NonNull Error error);
}
