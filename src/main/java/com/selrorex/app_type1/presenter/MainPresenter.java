/*
 * Keeps the main screen in step with the user type and the VPN client state. create tells the view
 * whether the client is already connected. start redraws for the current user type, records the
 * show event and registers for user and client updates, and stop unregisters them. The view
 * therefore gets callbacks only between start and stop. onAppLaunched connects at once when
 * one-click connect is on.
 */
package com.selrorex.app_type1.presenter;

import android.support.annotation.NonNull;

import com.selrorex.app_base.interactor.IAnalyticsUseCase;
import com.selrorex.app_base.interactor.IClientUseCase;
import com.selrorex.app_base.interactor.IEventUseCase;
import com.selrorex.app_base.interactor.ISettingsUseCase;
import com.selrorex.app_base.interactor.IUserUseCase;
import com.selrorex.app_base.model.IEvent;
import com.selrorex.app_base.model.IUser;
import com.selrorex.app_base.model.Status;
import com.selrorex.app_type1.view.IMainView;

public final class MainPresenter implements
        IMainPresenter,
        IUserUseCase.Observer,
        IClientUseCase.Observer {

    private final IMainView view;

    private final IAnalyticsUseCase analyticsUseCase;

    private final IEventUseCase eventUseCase;

    private final IUserUseCase userUseCase;

    private final ISettingsUseCase settingsUseCase;

    private final IClientUseCase clientUseCase;

    public MainPresenter(@NonNull IMainView view,
                         @NonNull IAnalyticsUseCase analyticsUseCase,
                         @NonNull IEventUseCase eventUseCase,
                         @NonNull IUserUseCase userUseCase,
                         @NonNull ISettingsUseCase settingsUseCase,
                         @NonNull IClientUseCase clientUseCase) {
        this.view = view;
        this.analyticsUseCase = analyticsUseCase;
        this.eventUseCase = eventUseCase;
        this.userUseCase = userUseCase;
        this.settingsUseCase = settingsUseCase;
        this.clientUseCase = clientUseCase;
    }

    @Override
    public void create() {
        view.create(Status.CONNECTED == clientUseCase.status());
    }

    @Override
    public void start() {
        view.update(userUseCase.user().type());
        eventUseCase.event(IEvent.Name.SHOW_MAIN_VIEW);
        // The user type is re-read just above because updates made while stopped did not reach
        // this presenter.
        userUseCase.register(this);
        clientUseCase.register(this);
    }

    @Override
    public void stop() {
        userUseCase.unregister(this);
        clientUseCase.unregister(this);
    }

    @Override
    public void destroy() {
        // A null screen name is reported to analytics when this presenter is destroyed.
        analyticsUseCase.screen(null);
    }

    @Override
    public void onAppLaunched() {
        if (settingsUseCase.settings().oneClickConnect()) {
            clientUseCase.connect();
        }
    }

    @Override
    public void onUserSuccess(@NonNull IUser user, boolean changed) {
        // The view is redrawn only when the user type changed; other user refreshes are ignored.
        if (changed) {
            view.update(user.type());
        }
    }

    @Override
    public void onUserError(@NonNull Throwable throwable) {
        // Do nothing
    }

    /**
     * Both connected and disconnected go through view.update(boolean), while connecting passes the
     * client's status text on as is.
     */
    @Override
    public void onClientDisconnected() {
        view.update(false);
    }

    @Override
    public void onClientConnecting(@NonNull String status) {
        view.status(status);
    }

    @Override
    public void onClientConnected() {
        view.update(true);
    }

    @Override
    public void onClientError(@NonNull com.selrorex.app_base.error.Error error) {
        view.error(error);
    }
}
