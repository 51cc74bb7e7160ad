/*
 * Contract for the VPN client: it exposes the status and last error, takes config, user, location
 * and protocol changes, connects and disconnects, and runs a session timer with tick listeners.
 * Observer follows the connection steps and errors. Delegate extends the service's delegate and
 * supplies free and premium config readers and TCP and UDP ports. It also handles the free-session
 * warning notification and opens the main view.
 */
package com.selrorex.app_base.interactor;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.selrorex.app_base.error.Error;
import com.selrorex.app_base.model.IConfig;
import com.selrorex.app_base.model.ILocation;
import com.selrorex.app_base.model.IUser;
import com.selrorex.app_base.model.Protocol;
import com.selrorex.app_base.model.Status;
import com.selrorex.app_base.service.FreeVpnService;

import java.io.InputStreamReader;

public interface IClientUseCase {

    @NonNull
    Status status();

    @Nullable
    Error error();

    void config(@NonNull IConfig config);

    /**
     * A type change rebuilds the profile for the new type and ends the current connection.
     */
    void user(@NonNull IUser user, boolean isTypeChanged);

    void connect();

    void disconnect();

    void location(@Nullable ILocation location);

    void protocol(@NonNull Protocol protocol);

    void register(@NonNull Observer observer);

    void unregister(@NonNull Observer observer);

    void renewTimer();

    void enableTimer(boolean enable);

    /**
     * The remaining time is in milliseconds, the same unit that TimerListener ticks carry.
     */
    long timerLeftTimeMillis();

    void addTimerListener(@NonNull TimerListener listener);

    void removeTimerListener(@NonNull TimerListener listener);

    interface Delegate extends FreeVpnService.Delegate {

        @NonNull
        InputStreamReader openFreeConfig();

        @NonNull
        String tcpFreeServerPort();

        @NonNull
        String udpFreeServerPort();

        @NonNull
        InputStreamReader openPremiumConfig();

        @NonNull
        String tcpPremiumServerPort();

        @NonNull
        String udpPremiumServerPort();

        void closeFreeSessionWarningNotification();

        /**
         * Receives the remaining session time in milliseconds.
         */
        void showFreeSessionWarningNotification(long timeLeftMillis);

        void showMainView();
    }

    interface Observer {

        void onClientConnecting(@NonNull String message);

        void onClientConnected();

        void onClientDisconnected();

        void onClientError(@NonNull Error error);

    }

    interface TimerListener {

        void onTimerTick(long timeLeftMillis);

    }

}
