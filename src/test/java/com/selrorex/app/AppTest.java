package com.selrorex.app;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.selrorex.app.view.MainActivity;
import com.selrorex.app.view.SettingsActivity;
import com.selrorex.app.view.SettingsFragment;

import com.selrorex.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import de.blinkt.openvpn.core.VpnStatus;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app under Robolectric with the stub server running; the app starts in each test's @Before,
 * on a phone of its own (its own ANDROID_ID, so the server keeps each test's device apart).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public abstract class AppTest {

    /**
     * The counter is never reset, so successive tests run as phone-1, phone-2 and so on, and
     * server state never carries over.
     */
    private static int phones;

    protected AndroidHost host;
    protected MainActivity main;

    @BeforeClass
    public static void server() throws Exception {
        // Runs once per test class. A test that stops the server must start it again itself.
        StubServer.start();
    }

    @Before
    public void host() {
        // This must come before AndroidHost, whose first field creates the lazily loaded
        // application that reads this id.
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "phone-" + ++phones);
        host = new AndroidHost();
    }

    protected MainActivity launch() {
        return main = host.launch();
    }

    protected void click(int id) {
        click(main.findViewById(id));
    }

    protected void click(View view) {
        view.performClick();
        // Each action is followed by a host run, so activities and services it starts are handled
        // before the test checks anything.
        host.run();
    }

    protected void connect() {
        click(R.id.btn_connect);
        handshake();
    }

    /**
     * The engine's server answers after a second.
     */
    protected void handshake() {
        idle(Duration.ofSeconds(1));
    }

    protected void idle(Duration duration) {
        // idleFor moves the looper's clock forward and runs every delayed message due in that
        // span, with no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
        host.run();
    }

    protected void menu(int id) {
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
        host.run();
    }

    /**
     * Play's broadcast after an install from a link that carries this referrer.
     */
    protected void referrer(String referrer) {
        host.app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .setPackage(host.app.getPackageName())
                .putExtra("referrer", referrer));
        host.run();
    }

    protected Intent lastExternal() {
        // Throws if no external activity has been started yet.
        return host.external.get(host.external.size() - 1);
    }

    protected Dialog dialog(String tag) {
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
        // Null when no fragment has that tag, for example after the dialog was dismissed.
        return dialog == null ? null : dialog.getDialog();
    }

    /**
     * Opens the settings from the main menu.
     */
    protected SettingsFragment settings() {
        menu(R.id.menu_settings);
        // Works only because menu() ran the host, which started SettingsActivity. Its fragment
        // sits in the content root.
        return (SettingsFragment) ((SettingsActivity) host.running.get(SettingsActivity.class))
                .getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    protected String text(int id) {
        return text(main.findViewById(id));
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * The engine's listeners are static: drop those of the app of the test that ended.
     */
    @After
    public void reset() {
        ReflectionHelpers.<List<?>>getStaticField(VpnStatus.class, "stateListeners").clear();
    }
}
