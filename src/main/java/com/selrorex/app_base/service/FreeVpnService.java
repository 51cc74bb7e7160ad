/*
 * Runs the OpenVPN service while a bound client supplies its status notification and can stop the
 * connection. A client binding with any action other than the VpnService one gets FreeVpnBinder,
 * through which it sets a Delegate or calls disconnect. showNotification then asks that Delegate
 * for a notification, posts it, and moves the service to the foreground with it.
 */
package com.selrorex.app_base.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.VpnStatus;

public final class FreeVpnService extends OpenVPNService {

    /**
     * Written only through FreeVpnBinder.delegate. While it is null, status notifications are
     * skipped entirely, including the startForeground call.
     */
    @Nullable
    private Delegate delegate;

    protected final FreeVpnBinder freeVpnBinder = new FreeVpnBinder();

    /**
     * The system binds with VpnService's own action, to revoke the VPN; that binding gets the base
     * binder.
     */
    @Override
    public IBinder onBind(Intent intent) {
        if (intent != null && SERVICE_INTERFACE.equals(intent.getAction())) {
            return super.onBind(intent);
        }
        return freeVpnBinder;
    }

    @Override
    protected void showNotification(String msg, String tickerText, boolean lowpriority, long when, VpnStatus.ConnectionStatus status) {
        if (delegate != null) {
            Notification notification = delegate.createVpnStatusNotification(msg, tickerText, when, status);
            final NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // The fixed id 1 makes each status update replace the previous notification, and
            // startForeground uses the same id.
            manager.notify(1, notification);
            startForeground(1, notification);
        }
    }


    public interface Delegate {
        Notification createVpnStatusNotification(String msg, String tickerText, long when, VpnStatus.ConnectionStatus status);
    }

    public class FreeVpnBinder extends Binder {

        private FreeVpnBinder() {

        }

        public void delegate(@Nullable Delegate delegate) {
            FreeVpnService.this.delegate = delegate;
        }

        public void disconnect() {
            // Does nothing while getManagement() returns null.
            if (getManagement() != null) {
                getManagement().stopVPN(false);
            }
        }
    }
}
