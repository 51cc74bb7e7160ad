/*
 * Persists connection settings in a private SharedPreferences file named after the package plus
 * "_settings". settings(ISettings) lays stored values over the given argument: a stored key wins,
 * an absent key falls back to the argument, and version is always taken from the argument. Each
 * setter writes one key with apply(), so the disk write happens asynchronously.
 */
package com.selrorex.app_base.repository;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.selrorex.app_base.data.Settings;
import com.selrorex.app_base.model.ISettings;
import com.selrorex.app_base.model.Protocol;

public final class SettingsRepository implements ISettingsRepository {
    private static final String ONE_CLICK_CONNECT = "one-click-connect";

    private static final String CONNECT_ON_BOOT = "connect-on-boot";

    private static final String PROTOCOL = "protocol";

    private final SharedPreferences preferences;

    public SettingsRepository(@NonNull Context context) {
        String name = context.getPackageName() + "_" + "settings";
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Override
    public @NonNull
    Settings settings(@NonNull ISettings settings) {
        Settings result = new Settings();

        result.oneClickConnect(preferences.getBoolean(ONE_CLICK_CONNECT, settings.oneClickConnect()));

        result.connectOnBoot(preferences.getBoolean(CONNECT_ON_BOOT, settings.connectOnBoot()));

        // The Protocol is stored by its enum name. If a constant is renamed, a device that saved
        // the old name makes valueOf throw IllegalArgumentException here.
        String protocolName = preferences.getString(PROTOCOL, null);
        if (null != protocolName) {
            result.protocol(Protocol.valueOf(protocolName));
        } else {
            result.protocol(settings.protocol());
        }

        result.version(settings.version());

        return result;
    }

    @Override
    public void oneClickConnect(boolean enable) {
        preferences.edit().putBoolean(ONE_CLICK_CONNECT, enable).apply();
    }

    @Override
    public void connectOnBoot(boolean enable) {
        preferences.edit().putBoolean(CONNECT_ON_BOOT, enable).apply();
    }

    @Override
    public void protocol(@NonNull Protocol protocol) {
        preferences.edit().putString(PROTOCOL, protocol.name()).apply();
    }
}
