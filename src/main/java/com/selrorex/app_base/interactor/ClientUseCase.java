/*
 * Drives a VPN client on the OpenVPN library: it keeps a temporary VPN profile in step with the
 * user's plan type, location and protocol, and moves a status between DISCONNECTED, CONNECTING,
 * CONNECTED and ERROR. connect validates credentials and location, then asks VpnSupportActivity to
 * prepare the VPN before the profile is launched in FreeVpnService. disconnect goes through the
 * service binder obtained at construction. OpenVPN state reports are posted to a main-looper
 * handler, which updates the status and notifies observers. For free users a countdown timer
 * limits the session and ends it with a session-ended error.
 */
package com.selrorex.app_base.interactor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.selrorex.app_base.error.ConnectionError;
import com.selrorex.app_base.error.Error;
import com.selrorex.app_base.error.ProfileError;
import com.selrorex.app_base.model.IConfig;
import com.selrorex.app_base.model.ILocation;
import com.selrorex.app_base.model.IUser;
import com.selrorex.app_base.model.Protocol;
import com.selrorex.app_base.model.Status;
import com.selrorex.app_base.model.VpnType;
import com.selrorex.app_base.service.FreeVpnService;
import com.selrorex.app_base.utils.LoggerUtils;
import com.selrorex.app_base.view.VpnSupportActivity;

import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.core.ConfigParser;
import de.blinkt.openvpn.core.Connection;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VPNLaunchHelper;
import de.blinkt.openvpn.core.VpnStatus;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ClientUseCase implements IClientUseCase, VpnSupportActivity.PrepareCallback {

    /**
     * Both sets are ordered and ignore duplicates.
     */
    private final Set<IClientUseCase.Observer> observers = new LinkedHashSet<>();
    private final Set<IClientUseCase.TimerListener> timerListeners = new LinkedHashSet<>();
    private final IClientUseCase.Delegate delegate;

    private final Context context;
    /**
     * Null until the service connects and again after it disconnects; while it is null,
     * disconnect() changes the status locally.
     */
    private @Nullable
    FreeVpnService.FreeVpnBinder freeVpnBinder;

    /**
     * Non-null only after enableTimer(true) for a free user; cleared when stopped or finished.
     */
    private Timer timer;

    private @NonNull
    Status status;

    /**
     * Set only together with ERROR status and cleared by the other status updates; the disconnect
     * handler checks it so that a not-connected report after an error is ignored.
     */
    private @Nullable
    Error error;

    /**
     * Null until updateProfileType succeeds or after parsing fails; while null, onVpnPrepared does
     * nothing.
     */
    private @Nullable
    VpnProfile profile;

    private IConfig config;
    private ILocation location;
    private IUser user;
    private Protocol protocol;

    public ClientUseCase(@NonNull IClientUseCase.Delegate delegate, @NonNull Context context) {
        this.delegate = delegate;
        this.context = context;
        status = Status.DISCONNECTED;
        VpnStatus.addStateListener(new ClientStateListener());

        Intent intent = new Intent(context, FreeVpnService.class);
        intent.setAction("de.blinkt.openvpn.START_SERVICE");
        // BIND_AUTO_CREATE creates the service if needed; once connected, the binder receives the
        // same delegate.
        context.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                freeVpnBinder = (FreeVpnService.FreeVpnBinder) service;
                freeVpnBinder.delegate(delegate);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                freeVpnBinder = null;
            }
        }, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void config(@NonNull IConfig config) {
        this.config = config;
    }

    /**
     * While connected, the timer follows the user's timerEnabled flag. A plan type change rebuilds
     * the profile from the matching config, then drops a live connection so the next connect uses
     * the new profile; otherwise DISCONNECTED is set directly, which also stops any timer.
     */
    @Override
    public void user(@NonNull IUser user, boolean isTypeChanged) {
        this.user = user;
        if (Status.CONNECTED == status) {
            enableTimer(user.timerEnabled());
        }
        if (isTypeChanged) {
            updateProfileType(user.type());
            if (Status.CONNECTED == status) {
                disconnect();
            } else {
                onDisconnected();
            }
        }
    }

    /**
     * A null location removes the profile's connections; otherwise only the first connection's
     * server changes.
     */
    @Override
    public void location(@Nullable ILocation location) {
        this.location = location;
        updateProfileLocation(location);
    }

    @Override
    public void protocol(@NonNull Protocol protocol) {
        this.protocol = protocol;
        updateProfileProtocol(protocol);
    }

    @Override
    public void register(@NonNull Observer observer) {
        this.observers.add(observer);
    }

    @Override
    public void unregister(@NonNull Observer observer) {
        this.observers.remove(observer);
    }

    /**
     * Ignored while connected or connecting. Validation problems are combined into one
     * ProfileError: an empty password and no location give 8 | 1 = 9, reported as ERROR instead of
     * connecting.
     */
    @Override
    public void connect() {
        if (Status.CONNECTED != status && Status.CONNECTING != status) {
            int error = ProfileError.credentials(user.username(), user.password());
            if (null == location) {
                error |= ProfileError.CODE_LOCATION_NOT_SELECTED;
            }
            if (error != ProfileError.CODE_NONE) {
                onUpdateStatus(new ProfileError(error));
            } else {
                // Passes itself as the prepare callback; the launch itself happens in
                // onVpnPrepared.
                VpnSupportActivity.prepare(context, this);
            }

        }
    }

    /**
     * No-op when already disconnected or in error. With a bound service the status changes later,
     * when OpenVPN reports not-connected; without one it is set at once.
     */
    @Override
    public void disconnect() {
        if (Status.DISCONNECTED != status && Status.ERROR != status) {
            if (freeVpnBinder != null) {
                freeVpnBinder.disconnect();
            } else {
                onDisconnected();
            }
        }
    }

    @Override
    public @NonNull
    Status status() {
        return status;
    }

    @Override
    public @Nullable
    Error error() {
        return error;
    }

    @Override
    public void addTimerListener(@NonNull IClientUseCase.TimerListener listener) {
        timerListeners.add(listener);
    }

    @Override
    public void removeTimerListener(@NonNull IClientUseCase.TimerListener listener) {
        timerListeners.remove(listener);
    }

    /**
     * Affects free users only. Enabling while a timer exists keeps it running instead of
     * restarting it, and disabling stops it, which also dismisses a shown warning.
     */
    @Override
    public void enableTimer(boolean enable) {
        if (VpnType.FREE == user.type()) {
            if (enable) {
                if (timer == null) {
                    // Duration and warning threshold come from config, which must be set before
                    // this runs.
                    timer = new Timer(config.freeSessionDurationMillis(), config.freeSessionWarningMillis());
                    timer.start();
                }
            } else if (timer != null) {
                timer.stop();
                timer = null;
            }
        }
    }

    @Override
    public void renewTimer() {
        if (timer != null) {
            timer.renew();
        }
    }

    /**
     * Reports the remaining time from the last tick, or zero when there is no timer.
     */
    @Override
    public long timerLeftTimeMillis() {
        return null != timer ? timer.leftTimeMillis : 0;
    }

    /**
     * Sets CONNECTING with a fixed detail text, copies the current credentials into the profile,
     * then starts OpenVPN in FreeVpnService.
     */
    @Override
    public void onVpnPrepared() {
        if (profile != null) {
            onUpdateStatus("Connecting");
            profile.mUsername = user.username();
            profile.mPassword = user.password();
            VPNLaunchHelper.startOpenVpn(profile, context, FreeVpnService.class);
        }
    }

    @Override
    public void onVpnInterrupted() {
        onUpdateStatus(Status.DISCONNECTED);
    }

    /**
     * Parses the premium config for PREMIUM and the free config for any other type, then clears
     * the parsed connections so the server comes only from the selected location and protocol. Any
     * failure leaves profile null, and the result, null included, is set as the temporary profile.
     */
    private void updateProfileType(@NonNull VpnType type) {
        try {
            ConfigParser cp = new ConfigParser();

            switch (type) {
                case PREMIUM:
                    cp.parseConfig(delegate.openPremiumConfig());
                    break;
                default:
                    cp.parseConfig(delegate.openFreeConfig());
                    break;
            }

            profile = cp.convertProfile();
            profile.mName = type.name();
            // connections are rebuilt from the selected location
            profile.mConnections = null;
            updateProfileLocation(location);
        } catch (Exception e) {
            profile = null;
            e.printStackTrace();
        }

        ProfileManager.setTemporaryProfile(profile);
    }

    /**
     * A single connection is created only when none exists, and the stored protocol is applied to
     * it then; later calls change only the server name, keeping port and transport.
     */
    private void updateProfileLocation(@Nullable ILocation location) {
        if (profile != null) {
            if (location == null) {
                profile.mConnections = null;
            } else {
                if (profile.mConnections == null) {
                    profile.mConnections = new Connection[]{new Connection()};
                    if (protocol != null) {
                        updateProfileProtocol(protocol);
                    }
                }
                profile.mConnections[0].mServerName = location.dns();
            }
        }
    }

    /**
     * Free users always get UDP. The port comes from the delegate by transport and plan: a premium
     * user on TCP gets tcpPremiumServerPort. Nothing changes until a location has created a
     * connection; the stored protocol is applied at that point.
     */
    private void updateProfileProtocol(@NonNull Protocol protocol) {
        if (profile != null && profile.mConnections != null) {
            if (VpnType.FREE == user.type()) {
                protocol = Protocol.UDP;
            }
            switch (protocol) {
                case TCP:
                    profile.mConnections[0].mUseUdp = false;
                    profile.mConnections[0].mServerPort = user.type() == VpnType.PREMIUM
                            ? delegate.tcpPremiumServerPort()
                            : delegate.tcpFreeServerPort();
                    break;
                default:
                    profile.mConnections[0].mUseUdp = true;
                    profile.mConnections[0].mServerPort = user.type() == VpnType.PREMIUM
                            ? delegate.udpPremiumServerPort()
                            : delegate.udpFreeServerPort();
                    break;
            }
        }
    }

    /**
     * CONNECTING has no case because the detail-string overload announces it, and ERROR is sent
     * only when an error is set.
     */
    private void onStatus(@NonNull IClientUseCase.Observer observer) {
        switch (status) {
            case DISCONNECTED:
                observer.onClientDisconnected();
                break;
            case CONNECTED:
                observer.onClientConnected();
                break;
            case ERROR:
                if (error != null) {
                    observer.onClientError(error);
                }
                break;
        }
    }

    /**
     * Notifies only on a real change, so a repeated report of the same status is dropped; the
     * error is cleared only in that case.
     */
    private void onUpdateStatus(@NonNull Status status) {
        if (!this.status.equals(status)) {
            this.status = status;
            this.error = null;
            for (IClientUseCase.Observer observer : observers) {
                onStatus(observer);
            }
        }
    }

    /**
     * Always notifies, even when already CONNECTING, so each new progress detail reaches
     * observers.
     */
    private void onUpdateStatus(@NonNull String details) {
        this.status = Status.CONNECTING;
        this.error = null;
        for (IClientUseCase.Observer observer : observers) {
            observer.onClientConnecting(details);
        }
    }

    /**
     * Always notifies, so a new error replaces the previous one even when the status was already
     * ERROR.
     */
    private void onUpdateStatus(@NonNull Error error) {
        this.status = Status.ERROR;
        this.error = error;
        for (IClientUseCase.Observer observer : observers) {
            onStatus(observer);

        }
    }

    /**
     * Starts the timer before notifying, so observers that read the timer on CONNECTED find it
     * running.
     */
    private void onConnected() {
        enableTimer(user.timerEnabled());
        onUpdateStatus(Status.CONNECTED);
    }

    /**
     * Stops the timer, and with it any warning, before observers hear DISCONNECTED.
     */
    private void onDisconnected() {
        enableTimer(false);
        onUpdateStatus(Status.DISCONNECTED);
    }

    /**
     * Maps OpenVPN levels to messages handled on the main looper, so each state report changes
     * status on the main thread; levels not listed are ignored.
     */
    final class ClientStateListener implements VpnStatus.StateListener {

        private static final int WHAT_CONNECTING = 1;
        private static final int WHAT_AUTHENTICATION_FAILED = 2;
        private static final int WHAT_CONNECTED = 3;
        private static final int WHAT_DISCONNECTED = 4;

        private final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                boolean handled = true;
                switch (msg.what) {
                    case WHAT_CONNECTING:
                        onUpdateStatus((String) msg.obj);
                        break;
                    case WHAT_AUTHENTICATION_FAILED:
                        onUpdateStatus(new ConnectionError(ConnectionError.CODE_AUTHENTICATION_FAILED));
                        break;
                    case WHAT_CONNECTED:
                        onConnected();
                        break;
                    case WHAT_DISCONNECTED:
                        if (error == null) { // ignore if connection has error
                            onDisconnected();
                        }
                        break;
                    default:
                        handled = false;
                        break;
                }
                return handled;
            }
        });

        @Override
        public void updateState(String state, String logmessage, int localizedResId, VpnStatus.ConnectionStatus level) {
            // The localized text is resolved here and is also sent as the connecting detail.
            LoggerUtils.debug(state + "<" + level + ">: " + context.getString(localizedResId) + " / " + logmessage);
            switch (level) {
                case LEVEL_START:
                case LEVEL_CONNECTING_NO_SERVER_REPLY_YET:
                case LEVEL_CONNECTING_SERVER_REPLIED:
                    handler.sendMessage(handler.obtainMessage(WHAT_CONNECTING, context.getString(localizedResId)));
                    break;
                case LEVEL_AUTH_FAILED:
                    handler.sendEmptyMessage(WHAT_AUTHENTICATION_FAILED);
                    break;
                case LEVEL_CONNECTED:
                    handler.sendEmptyMessage(WHAT_CONNECTED);
                    break;
                case LEVEL_NOTCONNECTED:
                    handler.sendEmptyMessage(WHAT_DISCONNECTED);
                    break;
            }
        }
    }

    /**
     * Counts the free session down in one-second ticks, passing the remaining time to timer
     * listeners and raising the warning notification once. Example: 600000 ms with a 60000 ms
     * warning raises it at the first tick at or below one minute.
     */
    final class Timer extends CountDownTimer {

        private final long millisInFuture;
        private final long warningMillis;
        /**
         * Ensures the warning is raised once per run; reset by stop and on finish.
         */
        private boolean warning;

        private long leftTimeMillis;

        Timer(long millisInFuture, long warningMillis) {
            super(millisInFuture, 1000L);
            this.millisInFuture = millisInFuture;
            this.warningMillis = warningMillis;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            leftTimeMillis = millisUntilFinished;
            for (IClientUseCase.TimerListener listener : timerListeners) {
                listener.onTimerTick(leftTimeMillis);
            }
            if (millisUntilFinished <= warningMillis && !warning) {
                warning = true;
                delegate.showFreeSessionWarningNotification(warningMillis);
            }
        }

        @Override
        public void onFinish() {
            // Disconnect first, then the error status, so the later not-connected report is
            // ignored because the error is set. The error data is the session length. The ended
            // timer is dropped here, so the next connection starts a new one.
            disconnect();
            onUpdateStatus(new ConnectionError(ConnectionError.CODE_FREE_SESSION_ENDED, millisInFuture));
            timer = null;
            warning = false;
            delegate.closeFreeSessionWarningNotification();
            delegate.showMainView();
        }

        /**
         * Restarts the full duration; stop also clears a shown warning, so it can be raised again.
         */
        public void renew(){
            stop();
            start();
        }

        public void stop() {
            cancel();
            if (warning) {
                warning = false;
                delegate.closeFreeSessionWarningNotification();
            }
        }
    }
}
