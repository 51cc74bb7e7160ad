/*
 * Settings screen contract: lifecycle calls plus setters for one-click connect, connect on boot
 * and the VPN protocol.
 */
package com.selrorex.app_type1.presenter;

import android.support.annotation.NonNull;

import com.selrorex.app_base.model.Protocol;

public interface ISettingsPresenter {
    void create();

    void start();

    void stop();

    void destroy();

    void oneClickConnect(boolean oneClickConnect);

    void connectOnBoot(boolean connectOnBoot);

    void protocol(@NonNull Protocol protocol);
}
