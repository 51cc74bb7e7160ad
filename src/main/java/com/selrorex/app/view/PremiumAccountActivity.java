/*
 * Activity that shows the premium-account web page and passes its results to the presenter.
 * onCreate builds the view component, injects the presenter and calls presenter.create(). The view
 * callback create(url) then builds a JavaScript-enabled WebView that loads the page. The page
 * calls premiumAccount with credentials, which are forwarded on the UI thread before the activity
 * closes. The lifecycle callbacks start, stop and destroy are forwarded to the presenter in order.
 */
package com.selrorex.app.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.selrorex.app.R;
import com.selrorex.app.di.component.DaggerPremiumAccountViewComponent;
import com.selrorex.app.di.module.PremiumAccountModule;
import com.selrorex.app_type1.presenter.IPremiumAccountPresenter;
import com.selrorex.app_type1.view.IPremiumAccountView;

import javax.inject.Inject;

/**
 * Shows the premium account page; the page hands a bought account back through the JavaScript
 * interface, and the Login action checks an existing account.
 */
public final class PremiumAccountActivity extends BaseActivity implements IPremiumAccountView {

    /**
     * The name the page's script uses for the object that exposes premiumAccount.
     */
    private static final String JAVASCRIPT_INTERFACE = "PremiumAccount";
    private static final String TAG_DIALOG_VALIDATE_ACCOUNT = "dialog-validate-account";

    @Inject
    protected IPremiumAccountPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before presenter.create(); until then the presenter field is null.
        DaggerPremiumAccountViewComponent.builder()
                .applicationComponent(getApplicationComponent())
                .premiumAccountModule(new PremiumAccountModule(this))
                .build()
                .inject(this);
        presenter.create();
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }

    @Override
    public void create(@NonNull String url) {
        // Built in code and set as the whole content view, so no layout file is involved.
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Exposes this activity to the page under the given name; only methods marked
        // @JavascriptInterface can be called from script.
        webView.addJavascriptInterface(this, JAVASCRIPT_INTERFACE);
        setContentView(webView);
        webView.loadUrl(url);
    }

    /**
     * Called by the page from a background thread once an account is bought.
     */
    @JavascriptInterface
    public void premiumAccount(final String username, final String password) {
        // WebView calls interface methods on a background thread, so the presenter call and
        // finish() are moved onto the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                presenter.premiumAccount(username, password);
                // Closes the page right after the credentials are handed on, so the presenter call
                // runs first.
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // One item, always shown in the action bar and labelled with the login string.
        menu.add(R.string.login).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Does not check which item was chosen; any selected item opens the validate-account
        // dialog under the tag above.
        BaseDialog.show(getSupportFragmentManager(), TAG_DIALOG_VALIDATE_ACCOUNT, ValidateAccountDialog.class);
        return true;
    }
}
