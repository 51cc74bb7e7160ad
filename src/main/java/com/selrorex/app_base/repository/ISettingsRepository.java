/*
 * settings(ISettings) must return a non-null Settings for the given ISettings. Each of the three
 * setters changes one value: one-click connect, connect on boot, or the Protocol.
 */
package com.selrorex.app_base.repository;

import android.support.annotation.NonNull;

import com.selrorex.app_base.data.Settings;
import com.selrorex.app_base.model.ISettings;
import com.selrorex.app_base.model.Protocol;

public interface ISettingsRepository {
    @NonNull
    Settings settings(@NonNull ISettings settings);

    void oneClickConnect(boolean enable);

    void connectOnBoot(boolean enable);

    void protocol(@NonNull Protocol protocol);
}
