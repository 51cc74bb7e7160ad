/*
 * Drives the main screen through the shared test base and checks that menu and button actions hand
 * the expected external intents to the host, and that ad and screen events reach the "Analytics"
 * log. Each test starts from launch(). The ad assertions count log lines with hits(), so each
 * count depends on every action taken earlier in the same test.
 */
package com.selrorex.app;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MenuAndAdsTest extends AppTest {

    @Test
    public void shareAndWhatIsMyIpOpenTheirPages() {
        launch();
        menu(R.id.menu_share);
        // The share action goes out as a chooser, so the share intent itself is read from the
        // chooser's EXTRA_INTENT extra.
        Intent share = lastExternal().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(host.component().getApplicationUseCase().shareLink()));

        menu(R.id.menu_what_is_my_ip);
        assertEquals("https://settings-host.example/what-is-my-ip", lastExternal().getDataString());
        // Clearing the recorded external intents means the next assertion can only pass if the
        // connected screen's own button opened the page, not by finding the menu's earlier intent.
        host.external.clear();
        connect();
        click(R.id.btn_what_is_my_ip);
        assertEquals("https://settings-host.example/what-is-my-ip", lastExternal().getDataString());
    }

    @Test
    public void freeScreenShowsTheBannerAndConfiguredEventsShowInterstitials() {
        launch();
        TextView banner = (TextView) ((ViewGroup) main.findViewById(R.id.banner_content)).getChildAt(0);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("Ad", banner.getText().toString());
        assertEquals(1, hits("AD_BANNER_OPENED"));
        click(banner);
        assertEquals(1, hits("AD_BANNER_CLICKED"));

        // The first connect opens one interstitial. Turning the switch off and connecting again
        // leaves the count at 1, while the share menu raises it to 2.
        connect();
        assertEquals(1, hits("AD_INTERSTITIAL_OPENED"));
        click(R.id.btn_connect);
        connect();
        assertEquals(1, hits("AD_INTERSTITIAL_OPENED"));
        menu(R.id.menu_share);
        assertEquals(2, hits("AD_INTERSTITIAL_OPENED"));

        // Once the account is premium, sharing again leaves the count at 2, so no interstitial
        // opens for the premium user.
        host.component().getUserUseCase().premiumAccount("mia", "secret");
        host.run();
        menu(R.id.menu_share);
        assertEquals(2, hits("AD_INTERSTITIAL_OPENED"));
    }

    @Test
    public void screensAndEventsReachTheTrackerOfTheConfig() {
        launch();
        menu(R.id.menu_settings);
        // The log items are joined into one string so that each check can look for a whole
        // formatted line anywhere in the log.
        String hits = ShadowLog.getLogsForTag("Analytics").toString();
        assertTrue(hits.contains("UA-STUB-1 {screen=SettingsView, type=screenview}"));
        assertTrue(hits.contains("UA-STUB-1 {action=SHOW_SETTINGS_VIEW, category=android_speed, screen=SettingsView, type=event}"));
    }


    /**
     * Counts "Analytics" lines whose message holds "category=<name>,". The trailing comma keeps
     * "category=AD_BANNER," from matching "category=AD_BANNER_OPENED,". A category printed last,
     * with no comma after it, is not counted.
     */
    private static int hits(String category) {
        int hits = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            if (item.msg.contains("category=" + category + ",")) hits++;
        }
        return hits;
    }
}
