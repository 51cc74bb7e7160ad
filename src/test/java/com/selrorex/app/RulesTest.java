/*
 * Tests the repositories and parsers directly, with no screen: the config store filling gaps from
 * the app's defaults, three other preference-backed stores, the Gson instances of the two remote
 * repositories, and the referrer link through Crypt. Preference files are named as the package
 * name plus a suffix and are opened through preferences().
 */
package com.selrorex.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.selrorex.app_base.crypt.Crypt;
import com.selrorex.app_base.data.Config;
import com.selrorex.app_base.data.Event;
import com.selrorex.app_base.data.InterstitialAction;
import com.selrorex.app_base.data.User;
import com.selrorex.app_base.model.IAction;
import com.selrorex.app_base.model.IConfig;
import com.selrorex.app_base.model.IEvent;
import com.selrorex.app_base.model.IInterstitialAction;
import com.selrorex.app_base.model.Protocol;
import com.selrorex.app_base.model.Rate;
import com.selrorex.app_base.model.VpnType;
import com.selrorex.app_base.repository.ApplicationRepository;
import com.selrorex.app_base.repository.ConfigLocalRepository;
import com.selrorex.app_base.repository.ConfigRemoteRepository;
import com.selrorex.app_base.repository.SettingsRepository;
import com.selrorex.app_base.repository.UserLocalRepository;
import com.selrorex.app_base.repository.UserRemoteRepository;
import com.selrorex.app_base.utils.ReferrerUtils;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStreamReader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The rules under the jobs: what the repositories store and fall back to, what the server replies
 * must hold, and the referrer link.
 */
public class RulesTest extends AppTest {

    @Test
    public void configStoreFallsBackToTheDefaultsForWhatItLacks() {
        // With the config file cleared, every value comes from the defaults. freeLocations and
        // events stay null, because the defaults supply none.
        preferences("_config").edit().clear().commit();
        ConfigLocalRepository repository = new ConfigLocalRepository(host.app);
        IConfig defaults = ((VpnApplication) host.app).new DefaultConfig();
        Config config = repository.config(defaults);
        assertArrayEquals(defaults.domains(), config.domains());
        assertEquals("YOUR_BANNER_AD_UNIT_ID", config.bannerAd().providers()[0].unitId());
        assertNull(config.freeLocations());
        assertNull(config.events());

        // Stores an empty domains array, a zero load interval and one SHARE_CLICKED event holding
        // a forced interstitial, to see which of these survive a reload.
        config.domains(new String[0]);
        config.loadIntervalMillis(0L);
        InterstitialAction action = new InterstitialAction();
        action.showForce(true);
        action.providers(config.interstitialAd().providers());
        Event event = new Event();
        event.name(IEvent.Name.SHARE_CLICKED);
        event.actions(new IAction[] {action});
        config.events(new IEvent[] {event});
        repository.config(config);

        Config stored = repository.config(defaults);
        // The empty domains array falls back to the defaults, but the zero interval is kept, so an
        // empty array counts as missing while zero counts as a value.
        assertArrayEquals(defaults.domains(), stored.domains());
        assertEquals(0L, stored.loadIntervalMillis());
        assertEquals(300000L, stored.interstitialAd().minIntervalMillis());
        // The action comes back as an IInterstitialAction with its showForce flag and provider, so
        // the stored event keeps the action's subtype.
        IInterstitialAction storedAction = (IInterstitialAction) stored.events()[0].actions()[0];
        assertTrue(storedAction.showForce());
        assertEquals("YOUR_INTERSTITIAL_AD_UNIT_ID", storedAction.providers()[0].unitId());
    }

    @Test
    public void appAndUserAndSettingsStoresKeepTheirKeysApart() {
        // The unknown rate name "SOON" reads as Rate.NONE, and reading it rewrites the stored
        // string to "NONE".
        preferences("_app").edit().putString("rate", "SOON").commit();
        ApplicationRepository application = new ApplicationRepository(host.app);
        assertEquals(Rate.NONE, application.rate());
        assertEquals("NONE", preferences("_app").getString("rate", null));
        assertTrue(application.addMoreLocations());
        application.location(null);
        assertNull(application.location());

        // The current user is whichever was stored last. premiumUsername still gives
        // "premium-user" after a free user replaces the premium one.
        UserLocalRepository users = new UserLocalRepository(host.app);
        users.user(user(VpnType.FREE, "free-user"));
        users.user(user(VpnType.PREMIUM, "premium-user"));
        assertEquals("premium-user", users.user(((VpnApplication) host.app).new DefaultUser()).username());
        users.user(user(VpnType.FREE, "free-user"));
        assertEquals("free-user", users.user(((VpnApplication) host.app).new DefaultUser()).username());
        assertEquals("premium-user", users.premiumUsername());

        SettingsRepository settings = new SettingsRepository(host.app);
        // Only the protocol is set, yet the stored TCP wins over the defaults while the version
        // still comes from DefaultSettings.
        settings.protocol(Protocol.TCP);
        assertEquals(Protocol.TCP, settings.settings(((VpnApplication) host.app).new DefaultSettings()).protocol());
        assertEquals("1.1-14", settings.settings(((VpnApplication) host.app).new DefaultSettings()).version());
    }

    @Test
    public void serverRepliesNeedTheirKeysAndDefaultTheOptionalOnes() throws Exception {
        // Each remote repository's private "gson" field is read, so the test parses with exactly
        // the adapters that repository uses.
        Gson configs = ReflectionHelpers.getField(new ConfigRemoteRepository(new Crypt()), "gson");
        JsonObject json = JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream("/fvpn.conf.json"))).getAsJsonObject();
        // Without analyticsId and ads the reply still parses, giving nulls. The first event's
        // action, retyped as "banner", parses to null, while the second event's action is still an
        // interstitial.
        json.remove("analyticsId");
        json.remove("ads");
        json.getAsJsonArray("events").get(0).getAsJsonObject().getAsJsonArray("actions").get(0).getAsJsonObject().addProperty("type", "banner");
        Config config = configs.fromJson(json, Config.class);
        assertNull(config.analyticsId());
        assertNull(config.bannerAd());
        assertNull(config.events()[0].actions()[0]);
        assertTrue(config.events()[1].actions()[0] instanceof IInterstitialAction);
        // Removing loadIntervalMillis makes parsing throw, so that key is required.
        json.remove("loadIntervalMillis");
        assertThrows(configs, json, Config.class);

        Gson users = ReflectionHelpers.getField(new UserRemoteRepository(new Crypt()), "gson");
        // With timerEnabled absent, it defaults to true, and a null username is accepted. Removing
        // the password makes parsing throw.
        JsonObject user = JsonParser.parseString("{\"type\":\"FREE\",\"username\":null,\"password\":\"p\",\"traffic\":{\"limit\":5,\"used\":1}}").getAsJsonObject();
        User parsed = users.fromJson(user, User.class);
        assertTrue(parsed.timerEnabled());
        assertNull(parsed.username());
        assertEquals(5L, parsed.traffic().limit());
        user.remove("password");
        assertThrows(users, user, User.class);
    }

    @Test
    public void referrerLinkCarriesTheEncryptedDevice() throws Exception {
        Crypt crypt = new Crypt();
        // The link's referrer parameter decrypts back to the bare device name. A decrypted value
        // without "=" is returned whole, and a string that is not encrypted gives null.
        String link = ReferrerUtils.googlePlayAppReferrerUrl(host.app, crypt, "phone-x");
        assertTrue(link.startsWith("https://play.google.com/store/apps/details?id=com.selrorex.app&referrer="));
        assertEquals("phone-x", ReferrerUtils.referrer(crypt, Uri.parse(link).getQueryParameter("referrer")));
        assertEquals("no-equals-sign", ReferrerUtils.referrer(crypt, crypt.encrypt("no-equals-sign")));
        assertNull(ReferrerUtils.referrer(crypt, "not encrypted"));
    }

    private SharedPreferences preferences(String suffix) {
        return host.app.getSharedPreferences(host.app.getPackageName() + suffix, Context.MODE_PRIVATE);
    }

    private static User user(VpnType type, String username) {
        User user = new User();
        user.type(type);
        user.username(username);
        user.password("secret");
        return user;
    }

    /**
     * Passes only if fromJson throws JsonParseException. Any other exception propagates and fails
     * the test as well.
     */
    private static void assertThrows(Gson gson, JsonObject json, Class<?> type) {
        try {
            gson.fromJson(json, type);
            fail();
        } catch (JsonParseException expected) {
        }
    }
}
