/*
 * Declares one callback that builds the settings screen from the VpnType, the ISettings model and
 * the isNew flag.
 */
package com.selrorex.app_type1.view;

import android.support.annotation.NonNull;

import com.selrorex.app_base.model.ISettings;
import com.selrorex.app_base.model.VpnType;

public interface ISettingsView {

    void create(@NonNull VpnType vpnType, @NonNull ISettings settings, boolean isNew);
}
