/*
 * Shows the free-tier VPN screen. On top of VpnFragment it adds a session countdown, a premium
 * upgrade button and label, a banner ad slot, and two buttons that ask the presenter to renew or
 * remove the timer. The presenter is injected in onCreate and drives the view through create,
 * error, timer, timerTick and showBanner. The premium button and label appear only after a
 * ConnectionError with the free-session-ended code. They hide again when create gets no error or a
 * connect is checked, and both they and the options menu item open SettingsActivity.
 */
package com.selrorex.app.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrorex.app.R;
import com.selrorex.app.di.component.DaggerVpnFreeViewComponent;
import com.selrorex.app.di.module.VpnFreeViewModule;
import com.selrorex.app_base.error.ConnectionError;
import com.selrorex.app_base.error.Error;
import com.selrorex.app_base.model.IBannerAdView;
import com.selrorex.app_base.model.ILocation;
import com.selrorex.app_type1.presenter.IVpnFreePresenter;
import com.selrorex.app_type1.presenter.IVpnPresenter;
import com.selrorex.app_type1.view.IVpnFreeView;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public final class VpnFreeFragment extends VpnFragment implements IVpnFreeView {

    /**
     * Hours, minutes and seconds, each padded to at least two digits; hours are not wrapped, so
     * 100 hours prints three digits.
     */
    private static final String FORMAT_TIME = "%02d:%02d:%02d";

    @Inject
    protected IVpnFreePresenter presenter;

    @BindView(R.id.layout_session_timer)
    protected RelativeLayout layoutSessionTimer;
    @BindView(R.id.tv_session_timer)
    protected TextView tvSessionTimer;
    @BindView(R.id.btn_premium_account)
    protected Button btnPremiumAccount;
    @BindView(R.id.tv_premium_account)
    protected TextView tvPremiumAccount;
    @BindView(R.id.banner_content)
    protected FrameLayout bannerContent;

    @NonNull
    @Override
    protected IVpnPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate and needs the base class's application component and
        // navigator; presenter stays null until inject returns.
        DaggerVpnFreeViewComponent.builder()
                .applicationComponent(getApplicationComponent())
                .vpnFreeViewModule(new VpnFreeViewModule(this, getNavigator()))
                .build()
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_free, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Binding comes before super.onViewCreated, so the fields are already set when the base
        // class's setup runs.
        ButterKnife.bind(this, view);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.vpn_free, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (R.id.menu_premium_account == item.getItemId()) {
            startActivity(new Intent(getContext(), SettingsActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void create(@Nullable ILocation location, @Nullable Error error, boolean connected) {
        super.create(location, error, connected);
        // A state with no error clears any premium offer left from an ended session; with an error
        // the offer's visibility is left as it was.
        if (null == error) {
            btnPremiumAccount.setVisibility(View.GONE);
            tvPremiumAccount.setVisibility(View.GONE);
        }
        update(connected);
    }

    @Override
    public void update(boolean connected) {
        super.update(connected);
    }

    @Override
    public void error(@NonNull Error error) {
        super.error(error);
        // Only the ended free session shows the premium offer.
        if (error instanceof ConnectionError && ConnectionError.CODE_FREE_SESSION_ENDED == error.code()) {
            btnPremiumAccount.setVisibility(View.VISIBLE);
            tvPremiumAccount.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void timer(boolean isFree, boolean timerAvailable) {
        // The countdown row shows only when the session is free and a timer is available;
        // otherwise it is hidden without keeping its space.
        layoutSessionTimer.setVisibility(isFree && timerAvailable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void timerTick(long millis) {
        // Each field keeps the remainder within its unit: for 3,725,000 ms, hours is 1, minutes 62
        // % 60 = 2 and seconds 3,725 % 60 = 5, giving "01:02:05". Locale.ENGLISH keeps the digits
        // Western whatever the device locale.
        tvSessionTimer.setText(String.format(Locale.ENGLISH, FORMAT_TIME,
                TimeUnit.MILLISECONDS.toHours(millis),
                TimeUnit.MILLISECONDS.toMinutes(millis) % TimeUnit.HOURS.toMinutes(1),
                TimeUnit.MILLISECONDS.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(1)
        ));
    }

    @Override
    public void showBanner(@Nullable IBannerAdView bannerAdView) {
        // Any earlier banner is cleared first, so a null bannerAdView just empties the slot.
        if (bannerContent.getChildCount() > 0) {
            bannerContent.removeAllViews();
        }

        if (null != bannerAdView) {
            final View banner = bannerAdView.banner();
            // A view can have only one parent, so a banner still attached elsewhere must be
            // detached before it can be added here.
            if (null == banner.getParent()) {
                bannerContent.addView(banner);
            } else {
                // The banner is added here only once its old parent has actually released it
                ((ViewGroup) banner.getParent()).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                    @Override
                    public void onChildViewAdded(View parent, View child) {
                        // skip
                    }

                    @Override
                    public void onChildViewRemoved(View parent, View child) {
                        ((ViewGroup) parent).setOnHierarchyChangeListener(null);
                        bannerContent.addView(child);
                    }
                });
                ((ViewGroup) banner.getParent()).removeView(banner);
            }
        }
    }

    @Override
    protected void onConnectChecked() {
        super.onConnectChecked();
        btnPremiumAccount.setVisibility(View.GONE);
        tvPremiumAccount.setVisibility(View.GONE);
    }

    @Override
    protected CharSequence getErrorMessage(@NonNull Error error) {
        // For an ended free session, error.data() is read as a Long of milliseconds and shown in
        // whole minutes, so 1,800,000 becomes 30 and missing data shows 0. A failed authentication
        // is reported as the server not being available, and other errors use the base message.
        if (error instanceof ConnectionError) {
            if (ConnectionError.CODE_FREE_SESSION_ENDED == error.code()) {
                return Html.fromHtml(getString(R.string.error_free_session_ended,
                        TimeUnit.MILLISECONDS.toMinutes(null == error.data() ? 0 : ((Long) error.data()))
                ));
            } else if (ConnectionError.CODE_AUTHENTICATION_FAILED == error.code()) {
                return getString(R.string.error_server_not_available);
            }
        }
        return super.getErrorMessage(error);
    }

    @OnClick(R.id.btn_renew_timer)
    protected void onRenewTimerClick() {
        presenter.renewTimer();
    }

    @OnClick(R.id.btn_remove_timer)
    protected void onRemoveTimerClick() {
        presenter.removeTimer();
    }

    @OnClick(R.id.btn_premium_account)
    protected void onPremiumAccountClick() {
        startActivity(new Intent(getContext(), SettingsActivity.class));
    }
}
