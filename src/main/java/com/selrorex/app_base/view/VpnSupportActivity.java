/*
 * Runs the system VPN consent flow and reports its outcome as a broadcast. Callers use the static
 * prepare method. It registers a Receiver for the two result actions, then starts this activity
 * with the prepare action. The activity asks VpnService for a consent intent and shows it if one
 * is returned. It then turns the outcome into a PREPARED or INTERRUPTED broadcast and finishes.
 * The Receiver hands that broadcast to the PrepareCallback and unregisters itself after the first
 * one.
 */
package com.selrorex.app_base.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.VpnService;
import android.os.Bundle;
import android.support.annotation.NonNull;

public final class VpnSupportActivity extends Activity {

    private static final String ACTION_VPN_PREPARE = "selrorex.action.VPN_PREPARE";

    private static final int REQUEST_CODE_VPN_PREPARE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        switch (getIntent().getAction()) {
            case ACTION_VPN_PREPARE:
                actionVpnPrepare();
                break;
            default:
                finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_CODE_VPN_PREPARE:
                onVpnPrepareResult(resultCode);
                break;
            default:
                break;
        }
    }

    private void actionVpnPrepare() {
        // VpnService.prepare returns null when this app already holds VPN consent, so no screen is
        // shown and success is reported at once; otherwise the returned intent opens the system
        // consent screen.
        Intent intent = VpnService.prepare(getApplicationContext());

        if (intent != null) {
            try {
                startActivityForResult(intent, REQUEST_CODE_VPN_PREPARE);
            } catch (ActivityNotFoundException e) {
                // Without a consent activity the VPN cannot be prepared: reported as interrupted.
                e.printStackTrace();
                onVpnPrepareResult(RESULT_CANCELED);
            }
        } else {
            onVpnPrepareResult(RESULT_OK);
        }
    }

    /**
     * Only RESULT_OK counts as prepared, so a cancel or any other code sends the interrupted
     * broadcast. Finishing afterwards closes the activity once the outcome has been sent.
     */
    private void onVpnPrepareResult(int resultCode) {
        if (RESULT_OK == resultCode) {
            sendBroadcast(new Intent(Receiver.ACTION_VPN_PREPARED));
        } else {
            sendBroadcast(new Intent(Receiver.ACTION_VPN_INTERRUPTED));
        }
        finish();
    }

    static final class Receiver extends BroadcastReceiver {

        static final String ACTION_VPN_PREPARED = "selrorex.action.VPN_PREPARED";

        static final String ACTION_VPN_INTERRUPTED = "selrorex.action.VPN_INTERRUPTED";

        final PrepareCallback callback;

        Receiver(@NonNull PrepareCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case ACTION_VPN_PREPARED:
                    callback.onVpnPrepared();
                    break;
                case ACTION_VPN_INTERRUPTED:
                    callback.onVpnInterrupted();
                    break;
                default:
                    break;
            }
            // Unregistering here makes each Receiver one-shot: every prepare call registers a
            // fresh one, and it stops listening after the first broadcast it gets.
            context.unregisterReceiver(this);
        }
    }

    public interface PrepareCallback {
        void onVpnPrepared();

        void onVpnInterrupted();
    }

    public static void prepare(@NonNull Context context, @NonNull PrepareCallback callback) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Receiver.ACTION_VPN_PREPARED);
        filter.addAction(Receiver.ACTION_VPN_INTERRUPTED);
        // The receiver is registered before the activity starts, so the result broadcast cannot
        // arrive while nothing is listening.
        context.registerReceiver(new Receiver(callback), filter);

        Intent intent = new Intent(context, VpnSupportActivity.class);
        intent.setAction(ACTION_VPN_PREPARE);
        // NEW_TASK lets callers pass a non-activity context, such as the application context, to
        // startActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
