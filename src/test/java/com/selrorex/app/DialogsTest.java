/*
 * Tests of the rate and remove-timer dialogs. They check the stored rate, the external intents the
 * host collects, the clipboard and toast, and the stub server's install count.
 */
package com.selrorex.app;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.selrorex.app_base.crypt.Crypt;
import com.selrorex.app_base.model.Rate;
import com.selrorex.app_base.repository.ApplicationRepository;
import com.selrorex.server.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DialogsTest extends AppTest {

    @Test
    public void rateDialogStoresLaterThenYesAndNeverGoesBack() {
        launch();
        // A second repository over the same app storage reads what the dialogs write.
        ApplicationRepository stored = new ApplicationRepository(host.app);
        menu(R.id.menu_encourage_us);
        assertEquals("Rate VPN SPEED", text(dialog("dialog-rate").findViewById(R.id.tv_rate_title)));
        click(dialog("dialog-rate").findViewById(R.id.btn_rate_close));
        // Closing the dialog stores LATER, so it will be offered again.
        assertEquals(Rate.LATER, stored.rate());

        menu(R.id.menu_encourage_us);
        click(dialog("dialog-rate").findViewById(R.id.btn_rate));
        assertEquals(Intent.ACTION_VIEW, lastExternal().getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.selrorex.app", lastExternal().getDataString());
        assertEquals(Rate.YES, stored.rate());

        // Once YES is stored, cancelling the dialog no longer changes it.
        menu(R.id.menu_encourage_us);
        dialog("dialog-rate").cancel();
        host.run();
        assertEquals(Rate.YES, stored.rate());
    }

    @Test
    public void removeTimerDialogShowsTheInstallsAndTheLinkToCopyAndShare() {
        launch();
        click(R.id.btn_remove_timer);
        final Dialog dialog = dialog("dialog-remove-timer");
        // The share link arrives from the server on another thread, so the test waits until the
        // text is filled in.
        host.await(() -> text(dialog.findViewById(R.id.tv_link)).length() > 0);
        String link = host.component().getApplicationUseCase().shareLink();
        assertEquals(link, text(dialog.findViewById(R.id.tv_link)));
        assertEquals("Share this link: the timer is removed after 3 installs from it.", text(dialog.findViewById(R.id.tv_message)));
        assertEquals("Installs so far: 0", text(dialog.findViewById(R.id.tv_status)));

        click(dialog.findViewById(R.id.btn_copy));
        ClipboardManager clipboard = (ClipboardManager) host.app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Link copied to clipboard", ShadowToast.getTextOfLatestToast());

        // The neutral button shares through a chooser, and the text to send sits in the chooser's
        // EXTRA_INTENT.
        click(((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEUTRAL));
        assertEquals(Intent.ACTION_CHOOSER, lastExternal().getAction());
        Intent share = lastExternal().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("I use this fast and free VPN, try it:\n\n" + link, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void removeTimerDialogClosesOnceTheTimerIsRemovedOrWhenTheServerFails() throws Exception {
        launch();
        String me = Settings.Secure.getString(host.app.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Each referrer broadcast carries this phone's id encrypted with Crypt; sending
        // INSTALLS_NEEDED of them lets the server count enough installs.
        for (int install = 0; install < StubServer.INSTALLS_NEEDED; install++) {
            referrer(new Crypt().encrypt("id=" + me));
        }
        host.await(() -> StubServer.installs(me) == StubServer.INSTALLS_NEEDED);
        click(R.id.btn_remove_timer);
        // With enough installs the dialog closes by itself and an Analytics log entry with
        // TIMER_REMOVED is written.
        host.await(() -> dialog("dialog-remove-timer") == null);
        assertTrue(ShadowLog.getLogsForTag("Analytics").toString().contains("action=TIMER_REMOVED"));

        // With the server down the dialog must also close; the finally block restarts the server
        // so later tests in the class still have one.
        StubServer.stop();
        try {
            click(R.id.btn_remove_timer);
            host.await(() -> dialog("dialog-remove-timer") == null);
        } finally {
            StubServer.start();
        }
    }
}
