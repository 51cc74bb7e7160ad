/*
 * Shows the premium VPN screen, which adds a username and password form, held by a
 * CredentialsView, to the base VpnFragment. Data flows both ways. The presenter pushes stored
 * values through username and password, and edits come back through onUsernameChanged and
 * onPasswordChanged. The form is attached in onViewCreated, released in onDestroyView and disabled
 * while connected, and it shows only ProfileError errors. The keyboard is hidden when a connect is
 * checked or when the keyboard's done action starts a connect.
 */
package com.selrorex.app.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.selrorex.app.R;
import com.selrorex.app.di.component.DaggerVpnPremiumViewComponent;
import com.selrorex.app.di.module.VpnPremiumViewModule;
import com.selrorex.app_base.error.Error;
import com.selrorex.app_base.error.ProfileError;
import com.selrorex.app_base.model.ILocation;
import com.selrorex.app_type1.presenter.IVpnPremiumPresenter;
import com.selrorex.app_type1.presenter.IVpnPresenter;
import com.selrorex.app_type1.view.IVpnPremiumView;

import javax.inject.Inject;

public final class VpnPremiumFragment extends VpnFragment implements IVpnPremiumView, CredentialsView.Listener {

    @Inject
    protected IVpnPremiumPresenter presenter;
    /**
     * Created once with the fragment and re-attached to each new view, so it outlives any single
     * view hierarchy.
     */
    private final CredentialsView credentialsView = new CredentialsView();

    @NonNull
    @Override
    protected IVpnPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerVpnPremiumViewComponent.builder()
                .applicationComponent(getApplicationComponent())
                .vpnPremiumViewModule(new VpnPremiumViewModule(this, getNavigator()))
                .build()
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_premium, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        // Runs after bind and before super.onViewCreated, so the form is wired by the time the
        // base class's setup runs; this fragment receives the form's edit callbacks.
        credentialsView.onViewCreated(view, getContext(), this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        credentialsView.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void create(@Nullable ILocation location, @Nullable Error error, boolean connected) {
        super.create(location, error, connected);
        // Any state without a ProfileError clears the form's error, so a stale credential message
        // does not linger after success or another kind of failure.
        if (null == error || !(error instanceof ProfileError)) {
            credentialsView.onError(null);
        }
        update(connected);
    }

    @Override
    public void update(boolean connected) {
        super.update(connected);
        // Credentials can be edited only while disconnected.
        credentialsView.setEnabled(!connected);
    }

    @Override
    public void error(@NonNull Error error) {
        super.error(error);
        if (error instanceof ProfileError) {
            credentialsView.onError((ProfileError) error);
        }
    }

    @Override
    protected void onConnectChecked() {
        super.onConnectChecked();
        hideKeyboard();
    }

    @Override
    public void username(@Nullable String username) {
        credentialsView.setUsername(username);
    }

    @Override
    public void password(@Nullable String password) {
        credentialsView.setPassword(password);
    }

    @Override
    public void onUsernameChanged(@Nullable String username) {
        presenter.username(username);
    }

    @Override
    public void onPasswordChanged(@Nullable String password) {
        presenter.password(password);
    }

    @Override
    public void onActionDone() {
        presenter.connect();
        hideKeyboard();
    }

    private void hideKeyboard() {
        // With nothing focused there is no window token to hide against, so nothing is done;
        // otherwise focus moves to the decor view so the field stops holding it.
        final View view = getActivity().getCurrentFocus();
        if (null != view) {
            final InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            getActivity().getWindow().getDecorView().requestFocus();
        }
    }
}
