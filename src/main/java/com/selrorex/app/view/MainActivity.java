/*
 * Main screen that shows the VPN state through the interface its injected presenter drives.
 * onCreate injects the presenter through a Dagger component and starts it, and the start, stop and
 * destroy lifecycle calls are forwarded to it. Theme, layout and view binding happen in
 * create(boolean), not in onCreate. The update methods swap the free or premium fragment and
 * recolour the status bar, toolbar, window and title for the connected or disconnected state.
 * Dialogs are found and dismissed by fixed fragment tags, so each one has at most one instance
 * that is reused.
 */
package com.selrorex.app.view;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrorex.app.R;
import com.selrorex.app.di.component.DaggerMainViewComponent;
import com.selrorex.app.di.module.MainViewModule;
import com.selrorex.app_base.error.Error;
import com.selrorex.app_base.model.VpnType;
import com.selrorex.app_base.utils.ResourceUtils;
import com.selrorex.app_type1.presenter.IMainPresenter;
import com.selrorex.app_type1.view.ILocationView;
import com.selrorex.app_type1.view.IMainView;
import com.selrorex.app_type1.view.IRateView;
import com.selrorex.app_type1.view.IRemoveTimerView;
import com.selrorex.app_type1.view.IView;

import javax.inject.Inject;

public final class MainActivity extends BaseActivity implements IMainView, IView.Navigator {

    /**
     * Fragment and dialog tags are the only way the code later finds existing instances again, so
     * each tag must stay unique within the fragment manager.
     */
    private static final String TAG_FRAGMENT_FREE = "fragment-free";
    private static final String TAG_FRAGMENT_PREMIUM = "fragment-premium";

    private static final String TAG_DIALOG_CONNECTING = "dialog-connecting";
    private static final String TAG_DIALOG_REMOVE_TIMER = "dialog-remove-timer";
    private static final String TAG_DIALOG_RATE = "dialog-rate";
    private static final String TAG_DIALOG_LOCATION = "dialog-location";

    @Inject
    protected IMainPresenter presenter;

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    protected TextView toolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must finish before presenter.create(), because the presenter field is null
        // until then.
        DaggerMainViewComponent.builder()
                .applicationComponent(getApplicationComponent())
                .mainViewModule(new MainViewModule(this))
                .build()
                .inject(this);

        presenter.create();

        // onAppLaunched fires only for a MAIN-action intent, such as a launcher start, and not for
        // other intents that start this activity.
        if (getIntent() != null && Intent.ACTION_MAIN.equals(getIntent().getAction())) {
            presenter.onAppLaunched();
        }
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
    public void create(boolean isConnected) {
        if (isConnected) {
            setTheme(R.style.Theme_FreeVpn_Main_On);
        } else {
            setTheme(R.style.Theme_FreeVpn_Main_Off);
        }
        setContentView(R.layout.activity_main);

        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // The built-in title is hidden because toolbarTitle shows the styled title.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        updateTitle(isConnected);
    }

    @Override
    public void update(@NonNull VpnType connectType) {
        // Any VpnType other than FREE or PREMIUM leaves the current fragment unchanged.
        switch (connectType) {
            case FREE:
                replaceFragment(TAG_FRAGMENT_FREE, VpnFreeFragment.class);
                break;
            case PREMIUM:
                replaceFragment(TAG_FRAGMENT_PREMIUM, VpnPremiumFragment.class);
                break;
        }
    }

    @Override
    public void update(boolean isConnected) {
        if (isConnected) {
            setStatusBarColor(R.color.main_status_bar_on);
            toolbar.setBackgroundResource(R.color.main_toolbar_on);
            toolbar.setOverflowIcon(ResourceUtils.getDrawable(this, R.drawable.ic_overflow_on));
            getWindow().setBackgroundDrawableResource(R.color.main_window_on);
        } else {
            setStatusBarColor(R.color.main_status_bar_off);
            toolbar.setBackgroundResource(R.color.main_toolbar_off);
            toolbar.setOverflowIcon(ResourceUtils.getDrawable(this, R.drawable.ic_overflow_off));
            getWindow().setBackgroundDrawableResource(R.color.main_window_off);
        }

        updateTitle(isConnected);

        // Any change of connection state ends the connecting progress dialog.
        ConnectingDialog.dismiss(getSupportFragmentManager(), TAG_DIALOG_CONNECTING);
    }

    @Override
    public void status(@NonNull String status) {
        // The dialog is looked up by tag and reused when one already exists, so repeated status
        // calls only change its text.
        ConnectingDialog dlgConnecting = (ConnectingDialog) getSupportFragmentManager().findFragmentByTag(TAG_DIALOG_CONNECTING);
        if (dlgConnecting == null) {
            dlgConnecting = new ConnectingDialog();
        }

        dlgConnecting.updateStatus(status);

        // It is shown only when not yet added, which keeps a second copy from being stacked on
        // top.
        if (!dlgConnecting.isAdded()) {
            dlgConnecting.show(getSupportFragmentManager(), TAG_DIALOG_CONNECTING);
        }
    }

    @Override
    public void error(@NonNull Error error) {
        ConnectingDialog.dismiss(getSupportFragmentManager(), TAG_DIALOG_CONNECTING);
    }

    @Override
    public void show(@NonNull Class<? extends IView> viewClass) {
        if (viewClass.isAssignableFrom(IRemoveTimerView.class)) {
            RemoveTimerDialog.show(getSupportFragmentManager(), TAG_DIALOG_REMOVE_TIMER, RemoveTimerDialog.class);
        } else if (viewClass.isAssignableFrom(IRateView.class)) {
            RateDialog.show(getSupportFragmentManager(), TAG_DIALOG_RATE, RateDialog.class);
        } else if (viewClass.isAssignableFrom(ILocationView.class)) {
            LocationDialog.show(getSupportFragmentManager(), TAG_DIALOG_LOCATION, LocationDialog.class);
        }
    }

    @Override
    public void close(@NonNull Class<? extends IView> viewClass) {
        if (viewClass.isAssignableFrom(IRemoveTimerView.class)) {
            RemoveTimerDialog.dismiss(getSupportFragmentManager(), TAG_DIALOG_REMOVE_TIMER);
        } else if (viewClass.isAssignableFrom(IRateView.class)) {
            RateDialog.dismiss(getSupportFragmentManager(), TAG_DIALOG_RATE);
        } else if (viewClass.isAssignableFrom(ILocationView.class)) {
            LocationDialog.dismiss(getSupportFragmentManager(), TAG_DIALOG_LOCATION);
        }
    }

    /**
     * An existing fragment with this tag is reused. Otherwise a new one is built through its
     * no-argument constructor, and if that fails the stack trace is printed and the content stays
     * as it was.
     */
    private void replaceFragment(@NonNull String fragmentTag, @NonNull Class<? extends Fragment> fragmentClass) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
        if (fragment == null) {
            try {
                fragment = fragmentClass.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }

        // No transaction is made when the fragment is already attached, so calling update twice
        // with the same type is harmless.
        if (!fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment, fragmentTag).commit();
        }
    }

    private void setStatusBarColor(@ColorRes int color) {
        // Window.setStatusBarColor exists only from API 21, so on older devices this method does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(getBaseContext(), color));
        }
    }

    private void updateTitle(boolean isVpnConnected) {
        // The first three characters of the upper-cased app name are bold and use the title
        // colour, and the rest use the window colour for the same state. For a six-letter name,
        // indices 0-2 are bold and coloured and 3-5 take the window colour. The name needs at
        // least three characters for the first two spans to fit.
        Spannable spannableTitle = new SpannableString(getString(R.string.app_name).toUpperCase());
        spannableTitle.setSpan(new StyleSpan(Typeface.BOLD), 0, 3, 0);
        spannableTitle.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(this, isVpnConnected ? R.color.main_toolbar_title_on : R.color.main_toolbar_title_off)), 0, 3, 0);
        spannableTitle.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(this, isVpnConnected ? R.color.main_window_on : R.color.main_window_off)), 3, spannableTitle.length(), 0);
        toolbarTitle.setText(spannableTitle);
    }

}
