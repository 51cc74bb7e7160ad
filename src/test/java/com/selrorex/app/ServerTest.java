/*
 * Runs the app against StubServer and checks what its replies lead to. The config loaded at launch
 * is stored, and its first free location is chosen and written into the temporary VPN profile. The
 * user request yields free credentials, or premium ones for a registered username. The timer reply
 * reaches a callback, and an encrypted referrer broadcast counts one install. Asynchronous replies
 * are waited for with host.await.
 */
package com.selrorex.app;

import android.support.annotation.NonNull;

import com.selrorex.app.view.MainActivity;
import com.selrorex.app.view.VpnPremiumFragment;
import com.selrorex.app_base.crypt.Crypt;
import com.selrorex.app_base.data.Location;
import com.selrorex.app_base.interactor.IEventUseCase;
import com.selrorex.app_base.interactor.IUserUseCase;
import com.selrorex.app_base.model.IConfig;
import com.selrorex.app_base.model.IEvent;
import com.selrorex.app_base.model.ITimer;
import com.selrorex.app_base.model.VpnType;
import com.selrorex.app_base.repository.ApplicationRepository;
import com.selrorex.app_base.repository.ConfigLocalRepository;
import com.selrorex.app_base.repository.ResponseCallback;
import com.selrorex.server.StubServer;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import de.blinkt.openvpn.core.ProfileManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class ServerTest extends AppTest {

    @Test
    public void startLoadsAndStoresTheConfigAndPicksTheFirstFreeLocation() {
        MainActivity activity = host.launch();
        // Reading the store with the app's defaults as the fallback shows the server's values were
        // saved: the domain, the second free location and four full locations.
        IConfig stored = new ConfigLocalRepository(activity).config(((VpnApplication) host.app).new DefaultConfig());
        assertEquals("https://accounts-host.example/", stored.userServiceDomain());
        assertEquals("Netherlands", stored.freeLocations()[1].name());
        assertEquals(4, stored.fullLocations().length);
        // The chosen location is the first free one, Germany (Netherlands sits at index 1). Its
        // DNS name becomes the profile's first server name.
        assertEquals(location("Germany", "de.free.vpn.example"), new ApplicationRepository(activity).location());
        assertEquals("de.free.vpn.example", ProfileManager.getTemporaryProfile().mConnections[0].mServerName);
    }

    @Test
    public void userRequestGivesFreeCredentialsAndARegisteredPremiumUsernameTurnsPremium() {
        MainActivity activity = host.launch();
        IUserUseCase users = host.component().getUserUseCase();
        assertEquals(VpnType.FREE, users.user().type());
        assertTrue(users.user().username().startsWith("free-"));
        assertNotNull(users.user().password());

        // The premium username and password are set before user("erin") asks the server. The reply
        // arrives asynchronously, so the test waits for PREMIUM before checking the fragment and
        // the profile name.
        StubServer.registerPremium("erin");
        users.premiumUsername("erin");
        users.premiumPassword("secret");
        users.user("erin");
        host.await(() -> VpnType.PREMIUM == users.user().type());
        assertEquals("secret", users.user().password());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("fragment-premium") instanceof VpnPremiumFragment);
        assertEquals("PREMIUM", ProfileManager.getTemporaryProfile().mName);
    }

    @Test
    public void timerReplyReachesTheUseCase() {
        host.launch();
        final List<ITimer> timers = new ArrayList<>();
        // Successful replies are collected in a list. onError does nothing, so a failed request
        // shows up as the await not being met.
        host.component().getUserUseCase().timer(new ResponseCallback<ITimer>() {
            @Override
            public void onSuccess(@NonNull ITimer result) {
                timers.add(result);
            }

            @Override
            public void onError(@NonNull Throwable error) {
            }
        });
        host.await(() -> !timers.isEmpty());
        assertTrue(timers.get(0).enabled());
        // A fresh device reports INSTALLS_NEEDED as the total and zero as the current count.
        assertEquals(StubServer.INSTALLS_NEEDED, timers.get(0).installs().total());
        assertEquals(0, timers.get(0).installs().current());
    }

    @Test
    public void referrerBroadcastCountsAnInstallAndFiresTheEventOnSuccessOnly() throws Exception {
        host.launch();
        final List<IEvent.Name> events = new ArrayList<>();
        host.component().getEventUseCase().register(new IEventUseCase.Observer() {
            @Override
            public void onEvent(@NonNull IEvent.Name event) {
                events.add(event);
            }
        });
        // Requests are counted before the broadcast, so only new requests matter. The sleep and
        // host.run() give any background work time to act before the counts are compared.
        int requests = StubServer.requests().size();
        referrer("not encrypted");
        Thread.sleep(300);
        host.run();
        assertEquals(requests, StubServer.requests().size());
        assertTrue(events.isEmpty());

        // nanoTime makes the device name unique, so earlier installs recorded by the server cannot
        // add to the count.
        String device = "device-" + System.nanoTime();
        // The accepted form is the encrypted "id=<device>". The event fires only after the server
        // has counted the install, exactly once.
        referrer(new Crypt().encrypt("id=" + device));
        host.await(() -> events.contains(IEvent.Name.INSTALLED_FROM_REFERRER));
        assertEquals(1, StubServer.installs(device));
    }

    private static Location location(String name, String dns) {
        Location location = new Location();
        location.name(name);
        location.dns(dns);
        return location;
    }
}
