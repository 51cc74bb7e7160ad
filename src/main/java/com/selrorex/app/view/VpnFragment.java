/*
 * Base screen for connecting the VPN, where a subclass supplies the presenter. The fragment
 * forwards its view lifecycle to that presenter and turns button, switch and menu actions into
 * presenter calls. It also renders the location, connection state and errors the presenter
 * reports. Navigation to the location and rating screens goes through the host activity, which
 * must implement IView.Navigator. Connection state shows in the switch, the location button's
 * enabled state, the what-is-my-ip button and the share menu icon. create stores the initial state
 * so the menu, if it is built later, can pick the matching icon.
 */
package com.selrorex.app.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.selrorex.app.R;
import com.selrorex.app_base.error.ConnectionError;
import com.selrorex.app_base.error.ProfileError;
import com.selrorex.app_base.model.ILocation;
import com.selrorex.app_base.utils.NavigationUtils;
import com.selrorex.app_type1.presenter.IVpnPresenter;
import com.selrorex.app_type1.view.ILocationView;
import com.selrorex.app_type1.view.IRateView;
import com.selrorex.app_type1.view.IView;
import com.selrorex.app_type1.view.IVpnView;

public abstract class VpnFragment extends BaseFragment implements IVpnView {

    @BindView(R.id.tv_error)
    protected TextView tvError;

    @BindView(R.id.btn_connect)
    protected SwitchCompat btnConnect;

    @BindView(R.id.btn_location)
    protected Button btnLocation;

    @BindView(R.id.btn_what_is_my_ip)
    protected Button btnWhatIsMyIp;

    /**
     * Set in onAttach and null before the fragment is attached.
     */
    private IView.Navigator navigator;

    /**
     * Stays null until onCreateOptionsMenu runs, which is why menuShareIconUpdate checks it.
     */
    private MenuItem shareMenuItem;
    private boolean isConnected;

    protected final IView.Navigator getNavigator() {
        return navigator;
    }

    @NonNull
    protected abstract IVpnPresenter getPresenter();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the hosting context does not implement
        // IView.Navigator.
        this.navigator = (IView.Navigator) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter follows the view: it is created here after the views are bound and
        // destroyed in onDestroyView.
        getPresenter().create();
    }

    @Override
    public void onStart() {
        super.onStart();
        getPresenter().start();
    }

    @Override
    public void onStop() {
        super.onStop();
        getPresenter().stop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getPresenter().destroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.vpn_basic, menu);
        shareMenuItem = menu.findItem(R.id.menu_share);
        // Uses the connection state that create stored.
        menuShareIconUpdate(isConnected);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        // Both share items send the same localized text to the presenter, and unknown items go to
        // the superclass, whose result is returned.
        if (R.id.menu_share == item.getItemId() || R.id.menu_share_2 == item.getItemId()) {
            String text = getString(R.string.share_text);
            getPresenter().share(text);
        } else if (R.id.menu_what_is_my_ip == item.getItemId()) {
            getPresenter().whatIsMyIp();
        } else if (R.id.menu_encourage_us == item.getItemId()) {
            getPresenter().encourageUs();
        } else if (R.id.menu_settings == item.getItemId()) {
            SettingsActivity.start(getActivity());
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    public void create(@Nullable ILocation location, @Nullable com.selrorex.app_base.error.Error error,
            boolean isConnected) {
        update(location);

        // A null error hides the error text, while a non-null one goes through error(), which also
        // unchecks the switch.
        if (error == null) {
            tvError.setVisibility(View.GONE);
        } else {
            error(error);
        }

        this.isConnected = isConnected;
    }

    @Override
    public void update(@Nullable ILocation location) {
        // With no location the button asks the user to select one.
        btnLocation.setText(location == null ? getString(R.string.select_location) : location.name());
    }

    @Override
    public void update(boolean isConnected) {
        menuShareIconUpdate(isConnected);
        btnLocation.setEnabled(!isConnected);
        // If the state changes, setChecked fires the checked listener bound to onConnectChanged.
        btnConnect.setChecked(isConnected);
        btnWhatIsMyIp.setVisibility(isConnected ? View.VISIBLE : View.GONE);
    }

    @Override
    public void error(@NonNull com.selrorex.app_base.error.Error error) {
        btnConnect.setChecked(false);
        // getErrorMessage returns null for errors it does not map, which leaves the text empty.
        tvError.setText(getErrorMessage(error));
        tvError.setVisibility(View.VISIBLE);
    }

    @Override
    public void status(@NonNull String status) {
    }

    @Override
    public final void showWhatIsMyIpView(@NonNull String url) {
        NavigationUtils.showWhatIsMyIpView(getContext(), url);
    }

    @Override
    public final void showRateView() {
        navigator.show(IRateView.class);
    }

    @OnClick(R.id.btn_location)
    protected final void onLocationClick() {
        navigator.show(ILocationView.class);
    }

    @OnCheckedChanged(R.id.btn_connect)
    protected final void onConnectChanged(boolean checked) {
        // Checking clears any earlier error through the overridable onConnectChecked before asking
        // the presenter to connect.
        if (checked) {
            onConnectChecked();
            getPresenter().connect();
        } else {
            getPresenter().disconnect();
        }
    }

    @OnClick(R.id.btn_what_is_my_ip)
    protected final void onWhatIsMyIpClick() {
        getPresenter().whatIsMyIp();
    }

    protected void menuShareIconUpdate(boolean isConnected) {
        if (shareMenuItem != null) {
            shareMenuItem.setIcon(isConnected ? R.drawable.ic_share_on : R.drawable.ic_share_off);
        }
    }

    protected void onConnectChecked() {
        tvError.setText(null);
        tvError.setVisibility(View.GONE);
    }

    /**
     * Maps two cases to messages: a ProfileError whose codes include the missing-location code,
     * and a ConnectionError whose code is authentication failure. Any other error, including these
     * types with other codes, gives null, and subclasses may override the mapping.
     */
    protected CharSequence getErrorMessage(@NonNull com.selrorex.app_base.error.Error error) {
        if (error instanceof ProfileError) {
            if (error.contains(ProfileError.CODE_LOCATION_NOT_SELECTED)) {
                return getString(R.string.error_location_not_selected);
            }
        } else if (error instanceof ConnectionError) {
            if (ConnectionError.CODE_AUTHENTICATION_FAILED == error.code()) {
                return getString(R.string.error_authentication_failed);
            }
        }

        return null;
    }
}
