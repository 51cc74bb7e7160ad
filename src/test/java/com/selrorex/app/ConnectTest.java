/*
 * Robolectric tests of connecting. Each test launches the app through AppTest, drives the connect
 * switch, dialogs and use cases, and stands in for the VPN engine in one of two ways: idling the
 * main looper for the handshake, or pushing states straight into VpnStatus. Results are read from
 * the client use case, the main screen views, the service's foreground notification and the
 * temporary OpenVPN profile. The helpers at the end inject engine states, parse the session timer
 * text and check the whole on/off look of the main screen.
 */
package com.selrorex.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.VpnService;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.selrorex.app_base.error.ConnectionError;
import com.selrorex.app_base.error.Error;
import com.selrorex.app_base.error.ProfileError;
import com.selrorex.app_base.interactor.IClientUseCase;
import com.selrorex.app_base.model.Protocol;
import com.selrorex.app_base.model.Status;
import com.selrorex.server.StubServer;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.blinkt.openvpn.core.Connection;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VpnStatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ConnectTest extends AppTest {

    @Test
    public void switchConnectsThroughTheConnectingDialogAndDisconnects() {
        launch();
        click(R.id.btn_connect);

        // The dialog is read before the handshake second has passed, while it still waits for the
        // server.
        AlertDialog connecting = connectingDialog();
        assertEquals("Waiting for server reply", text(connecting.findViewById(R.id.tv_status)));

        // After the handshake the dialog is gone and both the client status and the screen are on;
        // a second switch click turns both off.
        handshake();
        assertNull(connectingDialog());
        assertOn(true);
        assertEquals(Status.CONNECTED, client().status());

        click(R.id.btn_connect);
        assertOn(false);
        assertEquals(Status.DISCONNECTED, client().status());
    }

    @Test
    public void connectingNeedsALocationAndCredentials() {
        launch();
        // Clearing the location makes the connect click fail before anything starts: the client
        // goes to ERROR and the switch returns to unchecked.
        host.component().getApplicationUseCase().location(null);
        click(R.id.btn_connect);
        assertEquals("Select a location first", text(R.id.tv_error));
        assertEquals(Status.ERROR, client().status());
        assertFalse(((SwitchCompat) main.findViewById(R.id.btn_connect)).isChecked());

        // A username with a space and an empty password each give their own field error; host.run
        // lets the account change reach the screen before the click.
        host.component().getUserUseCase().premiumAccount("name with space", "");
        host.run();
        click(R.id.btn_connect);
        assertEquals("Must not contain spaces", String.valueOf(((TextInputLayout) main.findViewById(R.id.layout_username)).getError()));
        assertEquals("Field is empty", String.valueOf(((TextInputLayout) main.findViewById(R.id.layout_password)).getError()));
    }

    @Test
    public void cancelInTheConnectingDialogDisconnects() {
        launch();
        click(R.id.btn_connect);
        // Cancel is pressed before the handshake second passes, so the handshake that follows must
        // not bring the connection up.
        connectingDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        host.run();
        handshake();
        assertNull(connectingDialog());
        assertEquals(Status.DISCONNECTED, client().status());
        assertOn(false);
    }

    @Test
    public void refusedVpnPermissionLeavesTheClientDisconnected() {
        launch();
        // Consent is refused only after launch, so the app starts normally; the host answers the
        // consent request with RESULT_CANCELED, and the service must end up without a management
        // object.
        host.consent(false);
        connect();
        assertEquals(Status.DISCONNECTED, client().status());
        assertNull(host.service().getManagement());
    }

    @Test
    public void serviceShowsTheStatusNotificationOfTheDelegate() {
        launch();
        connect();
        Notification notification = shadowOf(host.service()).getLastForegroundNotification();
        assertEquals("VPN Speed", notification.extras.getString(Notification.EXTRA_TITLE));
        // The expected text joins the free profile's host, port 1195 and udp, the same values
        // checked in the protocol test.
        assertEquals("Connected de.free.vpn.example:1195/udp", notification.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void vpnRevokedByTheSystemDisconnects() throws RemoteException {
        launch();
        connect();
        // The system binds with VpnService's own action and revokes through that binder.
        IBinder system = host.service().onBind(new Intent(VpnService.SERVICE_INTERFACE));
        // VpnService's binder treats LAST_CALL_TRANSACTION as a revoke, so this one call stands
        // for the system taking the VPN away.
        system.transact(IBinder.LAST_CALL_TRANSACTION, Parcel.obtain(), null, 0);
        host.run();
        assertEquals(Status.DISCONNECTED, client().status());
        assertOn(false);
    }

    @Test
    public void authenticationFailureShowsEachScreensError() {
        launch();
        click(R.id.btn_connect);
        // Before any premium account exists, an authentication failure shows the generic server
        // text.
        authFailed();
        assertEquals("Server not available", text(R.id.tv_error));

        // After switching to a registered premium user, the same failure shows a different
        // message.
        StubServer.registerPremium("carol");
        host.component().getUserUseCase().premiumAccount("carol", "secret");
        host.run();
        click(R.id.btn_connect);
        // The request count is taken before the failure, so the await below waits for exactly the
        // next request, which must be a fetch of /user.
        int requests = StubServer.requests().size();
        authFailed();
        assertEquals("Authentication failed", text(R.id.tv_error));
        host.await(() -> StubServer.requests().size() > requests);
        assertEquals("/user", StubServer.requests().get(requests));
    }

    @Test
    public void freeSessionCountsDownWarnsAndEnds() {
        launch();
        connect();
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_session_timer).getVisibility());
        int start = timerSeconds();
        // A fresh free session reads 0:59:59 as h:m:s, which is 59*60+59 = 3599 seconds.
        assertEquals(59 * 60 + 59, start);
        idle(Duration.ofSeconds(10));
        assertEquals(start - 10, timerSeconds());
        // Renewing resets the countdown, so one second later the timer is back at or above start
        // minus 1.
        click(R.id.btn_renew_timer);
        idle(Duration.ofSeconds(1));
        assertTrue(timerSeconds() >= start - 1);

        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // Counting from the renewal, 1 s + 49 min 58 s = 49:59 is still without notification 121;
        // two more seconds pass 50 minutes, and it appears.
        idle(Duration.ofMinutes(49).plusSeconds(58));
        assertNull(shadowOf(notifications).getNotification(121));
        idle(Duration.ofSeconds(2));
        assertNotNull(shadowOf(notifications).getNotification(121));

        // Ten more minutes pass the 60-minute end: management is gone, the switch is off, the
        // warning is removed, and the ended text and the premium button are shown.
        idle(Duration.ofMinutes(10));
        assertNull(host.service().getManagement());
        assertFalse(((SwitchCompat) main.findViewById(R.id.btn_connect)).isChecked());
        assertNull(shadowOf(notifications).getNotification(121));
        assertEquals("Your free session of 60 minutes has ended. Connect again, or get a premium account.",
                text(R.id.tv_error));
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_premium_account).getVisibility());

        // A new connection starts a fresh countdown rather than resuming the ended one.
        connect();
        idle(Duration.ofSeconds(10));
        assertTrue(timerSeconds() >= start - 10);
    }

    @Test
    public void protocolPicksThePortOfThePremiumProfileOnly() {
        launch();
        // TCP is chosen while the user is free, yet the free profile keeps port 1195 over UDP.
        host.component().getSettingsUseCase().protocol(Protocol.TCP);
        Connection connection = ProfileManager.getTemporaryProfile().mConnections[0];
        assertEquals("1195", connection.mServerPort);
        assertTrue(connection.mUseUdp);

        // Once a registered premium user is set, the profile moves to the premium host, and the
        // stored TCP choice gives port 443 without UDP.
        StubServer.registerPremium("dave");
        host.component().getUserUseCase().premiumAccount("dave", "secret");
        host.run();
        connection = ProfileManager.getTemporaryProfile().mConnections[0];
        assertEquals("de.premium.vpn.example", connection.mServerName);
        assertEquals("443", connection.mServerPort);
        assertFalse(connection.mUseUdp);

        connect();
        // A premium connection runs no session timer, so five seconds later the time left is still
        // 0.
        idle(Duration.ofSeconds(5));
        assertEquals(0, client().timerLeftTimeMillis());
    }

    @Test
    public void clientIgnoresRepeatedStatesAndKeepsItsError() {
        launch();
        // The observer records only connected, disconnected and error callbacks; connecting
        // messages are ignored.
        final List<String> seen = new ArrayList<>();
        client().register(new IClientUseCase.Observer() {
            @Override
            public void onClientConnecting(@NonNull String message) {
            }

            @Override
            public void onClientConnected() {
                seen.add("connected");
            }

            @Override
            public void onClientDisconnected() {
                seen.add("disconnected");
            }

            @Override
            public void onClientError(@NonNull Error error) {
                seen.add("error");
            }
        });
        // Trace: NOTCONNECTED while already disconnected reports nothing, the second CONNECTED is
        // dropped, and the NOTCONNECTED after AUTH_FAILED is not reported, so the client stays in
        // ERROR with the authentication code.
        state(VpnStatus.ConnectionStatus.LEVEL_NOTCONNECTED);
        state(VpnStatus.ConnectionStatus.LEVEL_CONNECTED);
        state(VpnStatus.ConnectionStatus.LEVEL_CONNECTED);
        state(VpnStatus.ConnectionStatus.LEVEL_AUTH_FAILED);
        state(VpnStatus.ConnectionStatus.LEVEL_NOTCONNECTED);
        assertEquals(Arrays.asList("connected", "error"), seen);
        assertEquals(Status.ERROR, client().status());
        assertEquals(ConnectionError.CODE_AUTHENTICATION_FAILED, client().error().code());
    }

    @Test
    public void profileErrorsAreBitSets() {
        // Each field yields its own bit, combined with OR; a trailing tab does not count as a
        // space, a null username counts as empty, and " " counts as containing a space rather than
        // empty.
        assertEquals(0, ProfileError.credentials("user", "pass\t"));
        assertEquals(ProfileError.CODE_USERNAME_EMPTY | ProfileError.CODE_PASSWORD_CONTAINS_SPACE, ProfileError.credentials(null, "a b"));
        assertEquals(ProfileError.CODE_USERNAME_CONTAINS_SPACE | ProfileError.CODE_PASSWORD_EMPTY, ProfileError.credentials(" ", ""));
        ProfileError error = new ProfileError(ProfileError.CODE_LOCATION_NOT_SELECTED | ProfileError.CODE_PASSWORD_EMPTY);
        assertTrue(error.contains(ProfileError.CODE_PASSWORD_EMPTY));
        // contains needs every bit of the mask: CODE_NONE is reported as contained, while a mask
        // that adds the missing username bit is not.
        assertTrue(error.contains(Error.CODE_NONE));
        assertFalse(error.contains(ProfileError.CODE_PASSWORD_EMPTY | ProfileError.CODE_USERNAME_EMPTY));
    }

    private void authFailed() {
        handshake();
        // The handshake lets the connection reach the engine first; AUTH_FAILED is then injected
        // as if the engine had reported it.
        state(VpnStatus.ConnectionStatus.LEVEL_AUTH_FAILED);
    }

    private void state(VpnStatus.ConnectionStatus level) {
        // Sends the level through the engine's static state channel, which reaches the app's
        // registered listener; host.run then delivers the resulting UI work.
        VpnStatus.updateStateString(level.name(), "", de.blinkt.openvpn.R.string.state_noprocess, level);
        host.run();
    }


    private IClientUseCase client() {
        return host.component().getClientUseCase();
    }


    private AlertDialog connectingDialog() {
        return (AlertDialog) dialog("dialog-connecting");
    }

    private int timerSeconds() {
        String[] time = text(R.id.tv_session_timer).split(":");
        // Converts h:m:s text to seconds; for example 0:59:49 gives (0*60+59)*60+49 = 3589.
        return (Integer.parseInt(time[0]) * 60 + Integer.parseInt(time[1])) * 60 + Integer.parseInt(time[2]);
    }

    private int color(int id) {
        return ContextCompat.getColor(main, id);
    }

    private void assertOn(boolean on) {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // Checks every on/off cue together: the toolbar, status bar and title colours, the share
        // icon's centre pixel (white when on, a fixed ARGB value when off), the switch, the
        // what-is-my-IP button, and the location button, which is enabled only while off.
        assertEquals(color(on ? R.color.main_toolbar_on : R.color.main_toolbar_off), ((ColorDrawable) toolbar.getBackground()).getColor());
        assertEquals(color(on ? R.color.main_status_bar_on : R.color.main_status_bar_off), main.getWindow().getStatusBarColor());
        Spanned title = (Spanned) ((TextView) main.findViewById(R.id.toolbar_title)).getText();
        assertEquals(color(on ? R.color.main_toolbar_title_on : R.color.main_toolbar_title_off),
                title.getSpans(0, 1, ForegroundColorSpan.class)[0].getForegroundColor());
        Bitmap share = ((BitmapDrawable) toolbar.getMenu().findItem(R.id.menu_share).getIcon()).getBitmap();
        assertEquals(on ? 0xFFFFFFFF : 0xFFFFB300, share.getPixel(share.getWidth() / 2, share.getHeight() / 2));
        assertEquals(on, ((SwitchCompat) main.findViewById(R.id.btn_connect)).isChecked());
        assertEquals(on ? View.VISIBLE : View.GONE, main.findViewById(R.id.btn_what_is_my_ip).getVisibility());
        assertEquals(!on, main.findViewById(R.id.btn_location).isEnabled());
    }
}
