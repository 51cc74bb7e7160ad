package com.selrorex.app;

import com.selrorex.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import de.blinkt.openvpn.core.VpnStatus;

/**
 * The app under Robolectric with the stub server running; the server starts before the app does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected AndroidHost host;

    @BeforeClass
    public static void server() throws Exception {
        StubServer.start();
    }

    @Before
    public void host() {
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
