/*
 * Starts the app while StubServer is stopped and checks the free screen's first state. Then it
 * starts the server and shows that the next location request loads the config, while a second
 * request within loadIntervalMillis sends none. Config loads are counted as occurrences of
 * "/fvpn.conf" in StubServer.requests().
 */
package com.selrorex.app;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;

import com.selrorex.app.view.MainActivity;
import com.selrorex.app.view.VpnFreeFragment;
import com.selrorex.server.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The app starts while the settings server is down, then the server comes up.
 */
public class StartTest extends AppTest {

    @BeforeClass
    public static void serverDown() {
        // Runs once before the class's tests, so the server is already down when the activity
        // starts.
        StubServer.stop();
    }

    @Test
    public void startsOnTheFreeScreenAndLoadsTheConfigOnceTheServerIsUp() throws Exception {
        MainActivity activity = host.start(host.launcher());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("fragment-free") instanceof VpnFreeFragment);
        assertEquals("VPN SPEED", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertFalse(((SwitchCompat) activity.findViewById(R.id.btn_connect)).isChecked());
        assertEquals("Select location", ((TextView) activity.findViewById(R.id.btn_location)).getText().toString());
        // the failed load is stored, and it does not hold back the next one
        host.await(() -> activity.getSharedPreferences(activity.getPackageName() + "_config", Context.MODE_PRIVATE)
                .contains("last-load-time"));

        StubServer.start();
        // Taking a baseline keeps requests made before this point out of the comparison.
        int loads = Collections.frequency(StubServer.requests(), "/fvpn.conf");
        // Clicking the location button starts a new load despite the failed one. The wait ends
        // once the button shows Germany, the first free location.
        activity.findViewById(R.id.btn_location).performClick();
        host.await(() -> "Germany".equals(((TextView) activity.findViewById(R.id.btn_location)).getText().toString()));
        assertEquals(loads + 1, Collections.frequency(StubServer.requests(), "/fvpn.conf"));

        // a second load within loadIntervalMillis sends nothing
        ShadowDialog.getLatestDialog().dismiss();
        host.run();
        activity.findViewById(R.id.btn_location).performClick();
        // The sleep gives any load time to reach the server before the request count is compared.
        Thread.sleep(300);
        host.run();
        assertEquals(loads + 1, Collections.frequency(StubServer.requests(), "/fvpn.conf"));
    }
}
