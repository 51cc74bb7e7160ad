/*
 * Mutable holder for one VPN user's account, with the VPN type, username, password, timer flag and
 * traffic. Each value has an IUser read accessor and a setter overload of the same name. Fields
 * start null or false until a setter runs, and each getter returns the stored reference as it is.
 */
package com.selrorex.app_base.data;

import com.selrorex.app_base.model.ITraffic;
import com.selrorex.app_base.model.IUser;
import com.selrorex.app_base.model.VpnType;

public final class User implements IUser {
    private VpnType type;
    private String username;
    private String password;
    private boolean timerEnabled;
    /**
     * The traffic object is kept and returned as the very reference passed to the setter.
     */
    private ITraffic traffic;

    @Override
    public VpnType type() {
        return type;
    }

    public void type(VpnType type) {
        this.type = type;
    }

    @Override
    public String username() {
        return username;
    }

    public void username(String username) {
        this.username = username;
    }

    @Override
    public String password() {
        return password;
    }

    public void password(String password) {
        this.password = password;
    }

    @Override
    public boolean timerEnabled() {
        return timerEnabled;
    }

    public void timerEnabled(boolean timerEnabled) {
        this.timerEnabled = timerEnabled;
    }

    @Override
    public ITraffic traffic() {
        return traffic;
    }

    public void traffic(ITraffic traffic) {
        this.traffic = traffic;
    }
}
