/*
 * Shared VPN screen contract: lifecycle calls, connect and disconnect, and encourage, share and
 * IP-check actions.
 */
package com.selrorex.app_type1.presenter;

import android.support.annotation.NonNull;

public interface IVpnPresenter {
    void create();

    void start();

    void stop();

    void destroy();

    void connect();

    void disconnect();

    void encourageUs();

    void share(@NonNull String shareContent);

    void whatIsMyIp();
}
