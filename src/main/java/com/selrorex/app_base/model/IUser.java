/*
 * User account: optional username and password, a non-null FREE or PREMIUM type, non-null traffic
 * figures and a timer flag.
 */
package com.selrorex.app_base.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface IUser {

    @Nullable
    String username();

    @Nullable
    String password();

    @NonNull
    VpnType type();

    @NonNull
    ITraffic traffic();

    boolean timerEnabled();

}
