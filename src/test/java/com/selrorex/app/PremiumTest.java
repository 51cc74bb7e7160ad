/*
 * Covers the premium path three ways: signing in through the user use case and then using the
 * credentials form, the premium-account web page handing an account over through its JavaScript
 * interface, and the login dialog checking credentials with StubServer. A sign-in only succeeds
 * for a username that StubServer.registerPremium has registered first. Each path ends with the
 * user premium or the client connected, and the premium fragment shown.
 */
package com.selrorex.app;

import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import com.selrorex.app.view.CredentialsView;
import com.selrorex.app.view.PremiumAccountActivity;
import com.selrorex.app.view.VpnPremiumFragment;
import com.selrorex.app_base.model.Status;
import com.selrorex.app_base.model.VpnType;
import com.selrorex.app_base.repository.UserLocalRepository;
import com.selrorex.server.StubServer;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import butterknife.ButterKnife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PremiumTest extends AppTest {

    @Test
    public void premiumFormShowsAndStoresTheCredentialsAndDoneConnects() {
        launch();
        // Registering the username before calling premiumAccount is what lets the server accept
        // it. In the dialog test, an unregistered name gets the "No premium account" error
        // instead.
        StubServer.registerPremium("olga");
        host.component().getUserUseCase().premiumAccount("olga", "secret");
        host.run();
        EditText username = main.findViewById(R.id.et_username);
        EditText password = main.findViewById(R.id.et_password);
        assertEquals("olga", username.getText().toString());
        // Editing the field writes straight through to UserLocalRepository, with no separate save
        // step.
        username.setText("olga2");
        assertEquals("olga2", new UserLocalRepository(host.app).premiumUsername());

        // Each click toggles the password field between the visible and the hidden password
        // variation, so a second click restores the hidden one.
        click(R.id.cb_show_password);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
        click(R.id.cb_show_password);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());

        // Pressing Done on the password field starts a connection. host.run() and handshake() then
        // bring the status to CONNECTED, and the username field is disabled while connected.
        password.onEditorAction(EditorInfo.IME_ACTION_DONE);
        host.run();
        handshake();
        assertEquals(Status.CONNECTED, host.component().getClientUseCase().status());
        assertFalse(username.isEnabled());
    }

    @Test
    public void premiumAccountPageHandsTheBoughtAccountToTheApp() {
        launch();
        settings().findPreference("premium-account").performClick();
        host.run();
        PremiumAccountActivity page = (PremiumAccountActivity) host.running.get(PremiumAccountActivity.class);
        // The WebView is the first child of the page's content view. Its last loaded URL shows the
        // page opened the premium-account address.
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://settings-host.example/premium-account", shadowOf(web).getLastLoadedUrl());

        ((PremiumAccountActivity) shadowOf(web).getJavascriptInterface("PremiumAccount")).premiumAccount("pia", "secret");
        host.run();
        assertTrue(page.isFinishing());
        assertEquals(VpnType.PREMIUM, host.component().getUserUseCase().user().type());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("fragment-premium") instanceof VpnPremiumFragment);
    }

    @Test
    public void loginDialogChecksTheAccountWithTheServer() throws Exception {
        launch();
        // The page is started on its own, and its Login menu item raises the AlertDialog that the
        // rest of the test fills in.
        PremiumAccountActivity page = host.start(new Intent(host.app, PremiumAccountActivity.class));
        page.onOptionsItemSelected(new RoboMenuItem(R.string.login));
        host.run();
        AlertDialog login = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) login.findViewById(R.id.et_username)).setText("quinn");
        ((EditText) login.findViewById(R.id.et_password)).setText("secret");
        click(login.getButton(AlertDialog.BUTTON_POSITIVE));
        TextInputLayout username = login.findViewById(R.id.layout_username);
        // The credential check runs asynchronously, so the test waits for the error to appear
        // before reading it.
        host.await(() -> username.getError() != null);
        assertEquals("No premium account with these credentials", username.getError().toString());

        // With the server stopped the request fails, and the wait passes only once the positive
        // button is enabled again. The finally block restarts the server even if that wait fails.
        StubServer.stop();
        try {
            click(login.getButton(AlertDialog.BUTTON_POSITIVE));
            host.await(() -> login.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        } finally {
            StubServer.start();
        }

        // After the name is registered, the same credentials succeed, the page finishes, and the
        // premium fragment replaces the free one.
        StubServer.registerPremium("quinn");
        click(login.getButton(AlertDialog.BUTTON_POSITIVE));
        host.await(page::isFinishing);
        assertEquals(VpnType.PREMIUM, host.component().getUserUseCase().user().type());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("fragment-premium") instanceof VpnPremiumFragment);

        // Unbound fields take text with no handler left on them.
        View form = LayoutInflater.from(main).inflate(R.layout.view_credentials, null);
        // The form is inflated with no parent and bound to a fresh CredentialsView, so no activity
        // or dialog takes part.
        ButterKnife.bind(new CredentialsView(), form).unbind();
        ((EditText) form.findViewById(R.id.et_username)).setText("quinn");
        ((EditText) form.findViewById(R.id.et_password)).setText("secret");
    }
}
