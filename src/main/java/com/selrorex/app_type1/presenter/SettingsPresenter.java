/*
 * Connects the settings screen to its use cases. create fills the view once with the user's VPN
 * type, the current settings and whether the client is connected, and start reports the screen to
 * analytics and logs an event. The three setters pass each changed option straight to the settings
 * use case. stop and destroy do nothing, as nothing is registered that would need undoing.
 */
package com.selrorex.app_type1.presenter;

import android.support.annotation.NonNull;

import com.selrorex.app_base.interactor.IAnalyticsUseCase;
import com.selrorex.app_base.interactor.IClientUseCase;
import com.selrorex.app_base.interactor.IEventUseCase;
import com.selrorex.app_base.interactor.ISettingsUseCase;
import com.selrorex.app_base.interactor.IUserUseCase;
import com.selrorex.app_base.model.IEvent;
import com.selrorex.app_base.model.Protocol;
import com.selrorex.app_base.model.Status;
import com.selrorex.app_type1.view.ISettingsView;

public final class SettingsPresenter implements ISettingsPresenter {
    /**
     * Screen name sent to analytics on each start.
     */
    private static final String SCREEN_NAME = "SettingsView";
    @NonNull
    private final ISettingsView view;
    @NonNull
    private final IAnalyticsUseCase analyticsUseCase;
    @NonNull
    private final IEventUseCase eventUseCase;
    @NonNull
    private final IUserUseCase userUseCase;
    @NonNull
    private final ISettingsUseCase settingsUseCase;
    @NonNull
    private final IClientUseCase clientUseCase;

    public SettingsPresenter(@NonNull ISettingsView view,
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
        // The connection state is a one-time snapshot in which only CONNECTED counts as true. No
        // client observer is registered, so later status changes are not pushed to this view.
        view.create(userUseCase.user().type(), settingsUseCase.settings(), (Status.CONNECTED == clientUseCase.status()));
    }

    @Override
    public void start() {
        // Runs on every start, so returning to the screen reports it again.
        analyticsUseCase.screen(SCREEN_NAME);
        eventUseCase.event(IEvent.Name.SHOW_SETTINGS_VIEW);
    }

    @Override
    public void stop() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void oneClickConnect(boolean value) {
        settingsUseCase.oneClickConnect(value);
    }

    @Override
    public void connectOnBoot(boolean value) {
        settingsUseCase.connectOnBoot(value);
    }

    @Override
    public void protocol(@NonNull Protocol protocol) {
        settingsUseCase.protocol(protocol);
    }
}
