/*
 * Reads the "referrer" string extra from a broadcast and hands it to the application's
 * IApplicationDelegate.referrer(), but only when the application implements that interface.
 */
package com.selrorex.app_base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.selrorex.app_base.IApplicationDelegate;

public final class InstallReferrerReceiver extends BroadcastReceiver {

    private static final String EXTRA_REFERRER = "referrer";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context.getApplicationContext() instanceof IApplicationDelegate) {
            String referrer = intent.getStringExtra(EXTRA_REFERRER);
            // TextUtils.isEmpty is true for both a missing extra (null) and an empty string, so
            // neither reaches the delegate.
            if (!TextUtils.isEmpty(referrer)) {
                ((IApplicationDelegate) context.getApplicationContext()).referrer(referrer);
            }
        }
    }

}
