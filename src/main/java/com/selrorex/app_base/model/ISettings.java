/*
 * User settings: version string, UDP or TCP protocol, and connect-on-boot and one-click-connect
 * flags.
 */
package com.selrorex.app_base.model;

import android.support.annotation.NonNull;

public interface ISettings {

    @NonNull
    String version();

    @NonNull
    Protocol protocol();

    boolean connectOnBoot();

    boolean oneClickConnect();

}
