/*
 * Contract for reading user settings and for changing one-click connect, connect on boot and the
 * protocol. Each setter has a matching Observer callback that carries the new value.
 */
package com.selrorex.app_base.interactor;

import android.support.annotation.NonNull;

import com.selrorex.app_base.model.ISettings;
import com.selrorex.app_base.model.Protocol;

public interface ISettingsUseCase {

    void register(@NonNull Observer observer);

    void unregister(@NonNull Observer observer);

    @NonNull
    ISettings settings();

    void oneClickConnect(boolean oneClickConnect);

    void connectOnBoot(boolean connectOnBoot);

    void protocol(@NonNull Protocol protocol);

    interface Observer {

        void onOneClickConnectChanged(boolean oneClickConnect);

        void onConnectOnBootChanged(boolean connectOnBoot);

        void onProtocolChanged(@NonNull Protocol protocol);

    }

}
