/*
 * Extends the shared VPN screen presenter for premium users. create also fills the view with the
 * current user's username and password, start reports the screen, and edits to either field are
 * stored as the premium credentials. When a connection fails with an authentication error, it
 * reloads the user by the stored premium username.
 */
package com.selrorex.app_type1.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.selrorex.app_base.error.ConnectionError;
import com.selrorex.app_base.interactor.IAnalyticsUseCase;
import com.selrorex.app_base.interactor.IApplicationUseCase;
import com.selrorex.app_base.interactor.IClientUseCase;
import com.selrorex.app_base.interactor.IConfigUseCase;
import com.selrorex.app_base.interactor.IEventUseCase;
import com.selrorex.app_base.interactor.IUserUseCase;
import com.selrorex.app_type1.view.IView;
import com.selrorex.app_type1.view.IVpnPremiumView;

public final class VpnPremiumPresenter extends VpnPresenter<IVpnPremiumView> implements IVpnPremiumPresenter {
    private static final String SCREEN_NAME = "VpnPremiumView";

    public VpnPremiumPresenter(@NonNull IVpnPremiumView view,
                               @NonNull IView.Navigator navigator,
                               @NonNull IAnalyticsUseCase analyticsUseCase,
                               @NonNull IEventUseCase eventUseCase,
                               @NonNull IApplicationUseCase applicationUseCase,
                               @NonNull IConfigUseCase configUseCase,
                               @NonNull IUserUseCase userUseCase,
                               @NonNull IClientUseCase clientUseCase) {
        super(view, navigator, analyticsUseCase, eventUseCase, applicationUseCase, configUseCase, userUseCase, clientUseCase);
    }

    @Override
    public void create() {
        super.create();
        // The view starts from userUseCase.user(), while edits below go to premiumUsername and
        // premiumPassword.
        view.username(userUseCase.user().username());
        view.password(userUseCase.user().password());
    }

    @Override
    public void start() {
        super.start();
        analyticsUseCase.screen(SCREEN_NAME);
    }

    @Override
    public void onClientError(@NonNull com.selrorex.app_base.error.Error error) {
        // The base class shows the error first; the reload is extra.
        super.onClientError(error);
        // Refresh the user when the authentication failed
        if (error instanceof ConnectionError
                && ConnectionError.CODE_AUTHENTICATION_FAILED == error.code()) {
            // This presenter registers no user observer, so the reload's result is not handled
            // here.
            userUseCase.user(userUseCase.premiumUsername());
        }
    }

    @Override
    public void username(@Nullable String username) {
        userUseCase.premiumUsername(username);
    }

    @Override
    public void password(@Nullable String password) {
        userUseCase.premiumPassword(password);
    }
}
