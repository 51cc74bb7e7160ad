// Stand-in for the OpenVPN engine (de.blinkt.openvpn), which is not served: only the members the app calls.
// It runs the profile without a tunnel: it reports the states a connection goes through.
package de.blinkt.openvpn.core;

import android.content.Intent;
import android.net.VpnService;
import android.os.Handler;
import android.os.Looper;

import de.blinkt.openvpn.R;
import de.blinkt.openvpn.VpnProfile;

public class OpenVPNService extends VpnService implements OpenVPNManagement {

    /**
     * How long the server takes to answer before the connection is reported up.
     */
    private static final long HANDSHAKE_MILLIS = 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private boolean running;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        VpnProfile profile = ProfileManager.getTemporaryProfile();
        if (profile == null || profile.mConnections == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        running = true;
        // Only the first server is used; the real engine can fall back to the others.
        Connection connection = profile.mConnections[0];
        String server = connection.mServerName + ":" + connection.mServerPort + (connection.mUseUdp ? "/udp" : "/tcp");
        state("START", "", R.string.state_start, VpnStatus.ConnectionStatus.LEVEL_START, 0);
        state("WAIT", server, R.string.state_wait, VpnStatus.ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET, 0);
        state("CONNECTED", server, R.string.state_connected, VpnStatus.ConnectionStatus.LEVEL_CONNECTED, HANDSHAKE_MILLIS);
        return START_NOT_STICKY;
    }

    public OpenVPNManagement getManagement() {
        return running ? this : null;
    }

    @Override
    public boolean stopVPN(boolean replaceConnection) {
        running = false;
        state("NOPROCESS", "", R.string.state_noprocess, VpnStatus.ConnectionStatus.LEVEL_NOTCONNECTED, 0);
        stopForeground(true);
        stopSelf();
        return true;
    }

    /**
     * The system took the VPN away: the run ends as if stopped.
     */
    @Override
    public void onRevoke() {
        stopVPN(false);
    }

    /**
     * Empty here; the real service posts its foreground notification from this.
     */
    protected void showNotification(String msg, String tickerText, boolean lowpriority, long when, VpnStatus.ConnectionStatus status) {
    }

    /**
     * Each state is posted on the main looper, as the engine reports from its own thread; the states
     * of a run that was stopped meanwhile are dropped.
     */
    private void state(final String state, final String message, final int resId,
                       final VpnStatus.ConnectionStatus level, long delayMillis) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (running || level == VpnStatus.ConnectionStatus.LEVEL_NOTCONNECTED) {
                    VpnStatus.updateStateString(state, message, resId, level);
                }
                if (running) {
                    String text = getString(resId) + (message.isEmpty() ? "" : " " + message);
                    showNotification(text, text, false, System.currentTimeMillis(), level);
                }
            }
        }, delayMillis);
    }
}
