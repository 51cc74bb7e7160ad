package com.selrorex.app;

import android.provider.Settings;

import com.selrorex.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import de.blinkt.openvpn.core.VpnStatus;

/**
 * The app under Robolectric with the stub server running; the app starts in each test's @Before,
 * on a phone of its own (its own ANDROID_ID, so the server keeps each test's device apart).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public abstract class AppTest {

    private static int phones;

    protected AndroidHost host;

    @BeforeClass
    public static void server() throws Exception {
        StubServer.start();
    }

    @Before
    public void host() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "phone-" + ++phones);
        host = new AndroidHost();
    }

    /**
     * The engine's listeners are static: drop those of the app of the test that ended.
     */
    @After
    public void reset() {
        ReflectionHelpers.<List<?>>getStaticField(VpnStatus.class, "stateListeners").clear();
    }
}
