/*
 * Forwards a received broadcast to the application's boot() hook, but only when the application
 * object implements IApplicationDelegate; otherwise it does nothing.
 */
package com.selrorex.app_base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selrorex.app_base.IApplicationDelegate;

public final class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context.getApplicationContext() instanceof IApplicationDelegate) {
            ((IApplicationDelegate) context.getApplicationContext()).boot();
        }
    }

}
