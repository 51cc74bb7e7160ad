/*
 * Mutable holder for the user settings: one-click connect, connect on boot, protocol and version.
 */
package com.selrorex.app_base.data;

import com.selrorex.app_base.model.ISettings;
import com.selrorex.app_base.model.Protocol;

public final class Settings implements ISettings {
    /**
     * The two flags default to false and the protocol and version to null until set.
     */
    private boolean oneClickConnect;
    private boolean connectOnBoot;
    private Protocol protocol;
    private String version;

    @Override
    public boolean oneClickConnect() {
        return oneClickConnect;
    }

    public void oneClickConnect(boolean oneClickConnect) {
        this.oneClickConnect = oneClickConnect;
    }

    @Override
    public boolean connectOnBoot() {
        return connectOnBoot;
    }

    public void connectOnBoot(boolean connectOnBoot) {
        this.connectOnBoot = connectOnBoot;
    }

    @Override
    public Protocol protocol() {
        return protocol;
    }

    public void protocol(Protocol protocol) {
        this.protocol = protocol;
    }

    @Override
    public String version() {
        return version;
    }

    public void version(String version) {
        // Stored as given with no format check.
        this.version = version;
    }
}
