/*
 * Checks the settings screen: the one-click and boot preferences persist through
 * SettingsRepository and show again in a fresh screen, and the premium protocol choice changes the
 * VPN profile's port and is locked while connected. It also checks that one-click and boot
 * settings start a connection. boot() sends the boot broadcast to the app, runs the queued work
 * and completes the handshake.
 */
package com.selrorex.app;

import android.content.Intent;
import android.support.v7.preference.CheckBoxPreference;
import android.support.v7.preference.ListPreference;

import com.selrorex.app.view.SettingsFragment;
import com.selrorex.app_base.model.ISettings;
import com.selrorex.app_base.model.Protocol;
import com.selrorex.app_base.model.Status;
import com.selrorex.app_base.repository.SettingsRepository;
import com.selrorex.server.StubServer;

import org.junit.Test;

import de.blinkt.openvpn.core.ProfileManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SettingsTest extends AppTest {

    @Test
    public void oneClickAndBootSettingsAreStoredAndShown() {
        launch();
        SettingsFragment settings = settings();
        CheckBoxPreference oneClick = (CheckBoxPreference) settings.findPreference("one-click-connect");
        CheckBoxPreference boot = (CheckBoxPreference) settings.findPreference("connect-on-boot");
        // Defaults are one-click off and boot on, and each click flips its setting.
        assertFalse(oneClick.isChecked());
        assertTrue(boot.isChecked());
        oneClick.performClick();
        boot.performClick();
        assertEquals("1.1-14", settings.findPreference("version").getSummary());

        ISettings stored = new SettingsRepository(host.app).settings(((VpnApplication) host.app).new DefaultSettings());
        assertTrue(stored.oneClickConnect());
        assertFalse(stored.connectOnBoot());
        // Finishing the activity and calling settings() again opens a new screen, so its checked
        // state has to come from storage.
        settings.getActivity().finish();
        assertTrue(((CheckBoxPreference) settings().findPreference("one-click-connect")).isChecked());
    }

    @Test
    public void premiumProtocolIsLockedWhileConnectedAndSetsTheClientsProtocol() {
        launch();
        StubServer.registerPremium("nina");
        host.component().getUserUseCase().premiumAccount("nina", "secret");
        host.run();
        ListPreference protocol = (ListPreference) settings().findPreference("protocol");
        assertTrue(protocol.isEnabled());
        assertEquals("UDP", protocol.getValue());
        // callChangeListener runs the preference's own listener, and the value is set only if that
        // listener accepts it, as a user's choice would be.
        if (protocol.callChangeListener("TCP")) protocol.setValue("TCP");
        assertEquals(Protocol.TCP, host.component().getSettingsUseCase().settings().protocol());
        // Choosing TCP sets the profile's first connection to port 443.
        assertEquals("443", ProfileManager.getTemporaryProfile().mConnections[0].mServerPort);

        // The screen is closed before connecting, so the reopened screen reads the connected state
        // and disables the protocol choice.
        settings().getActivity().finish();
        connect();
        assertFalse(settings().findPreference("protocol").isEnabled());
    }

    @Test
    public void oneClickConnectConnectsOnALauncherStart() {
        launch();
        host.component().getSettingsUseCase().oneClickConnect(true);
        // A launcher start with one-click on connects without any tap on the switch.
        host.start(host.launcher());
        handshake();
        assertEquals(Status.CONNECTED, host.component().getClientUseCase().status());
    }

    @Test
    public void connectOnBootConnectsOnlyWhenSet() {
        launch();
        host.component().getSettingsUseCase().connectOnBoot(false);
        // With boot connect off, the broadcast leaves the client DISCONNECTED even though boot()
        // still runs handshake().
        boot();
        assertEquals(Status.DISCONNECTED, host.component().getClientUseCase().status());
        host.component().getSettingsUseCase().connectOnBoot(true);
        boot();
        assertEquals(Status.CONNECTED, host.component().getClientUseCase().status());
    }

    private void boot() {
        // setPackage sends the boot broadcast only to this app's receivers.
        host.app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(host.app.getPackageName()));
        host.run();
        handshake();
    }

}
