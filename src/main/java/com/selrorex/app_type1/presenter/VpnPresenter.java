/*
 * Shared base for the VPN screens, typed by the view it drives. create draws the initial state
 * from the current location, the last client error and whether the client is connected, then
 * registers for application and client events. destroy unregisters both, so the two calls must be
 * paired. Both subclasses call super first when overriding lifecycle and client callbacks. The
 * user actions connect, disconnect, share, what-is-my-ip and encourage-us are final, so every
 * screen handles them the same way.
 */
package com.selrorex.app_type1.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.selrorex.app_base.interactor.IAnalyticsUseCase;
import com.selrorex.app_base.interactor.IApplicationUseCase;
import com.selrorex.app_base.interactor.IClientUseCase;
import com.selrorex.app_base.interactor.IConfigUseCase;
import com.selrorex.app_base.interactor.IEventUseCase;
import com.selrorex.app_base.interactor.IUserUseCase;
import com.selrorex.app_base.model.IEvent;
import com.selrorex.app_base.model.ILocation;
import com.selrorex.app_base.model.Rate;
import com.selrorex.app_base.model.Status;
import com.selrorex.app_type1.view.IView;
import com.selrorex.app_type1.view.IVpnView;

public abstract class VpnPresenter<View extends IVpnView> implements IVpnPresenter, IApplicationUseCase.Observer, IClientUseCase.Observer {
    @NonNull
    protected final View view;
    @NonNull
    protected final IView.Navigator navigator;
    @NonNull
    protected final IAnalyticsUseCase analyticsUseCase;
    @NonNull
    protected final IEventUseCase eventUseCase;
    @NonNull
    protected final IApplicationUseCase applicationUseCase;
    @NonNull
    protected final IConfigUseCase configUseCase;
    @NonNull
    protected final IUserUseCase userUseCase;
    @NonNull
    protected final IClientUseCase clientUseCase;

    public VpnPresenter(@NonNull View view,
                        @NonNull IView.Navigator navigator,
                        @NonNull IAnalyticsUseCase analyticsUseCase,
                        @NonNull IEventUseCase eventUseCase,
                        @NonNull IApplicationUseCase applicationUseCase,
                        @NonNull IConfigUseCase configUseCase,
                        @NonNull IUserUseCase userUseCase,
                        @NonNull IClientUseCase clientUseCase) {
        this.view = view;
        this.navigator = navigator;
        this.analyticsUseCase = analyticsUseCase;
        this.eventUseCase = eventUseCase;
        this.applicationUseCase = applicationUseCase;
        this.configUseCase = configUseCase;
        this.userUseCase = userUseCase;
        this.clientUseCase = clientUseCase;
    }

    @Override
    public void create() {
        // Any status other than CONNECTED is drawn as disconnected.
        view.create(applicationUseCase.location(), clientUseCase.error(), Status.CONNECTED == clientUseCase.status());
        applicationUseCase.register(this);
        clientUseCase.register(this);
    }

    /**
     * Empty hooks for subclasses to extend; both subclasses call them through super.
     */
    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void destroy() {
        applicationUseCase.unregister(this);
        clientUseCase.unregister(this);
    }

    @Override
    public final void connect() {
        clientUseCase.connect();
    }

    @Override
    public final void disconnect() {
        clientUseCase.disconnect();
    }

    @Override
    public final void share(@NonNull String message) {
        // The event is logged before sharing, so it is recorded even if the share step throws.
        eventUseCase.event(IEvent.Name.SHARE_CLICKED);
        applicationUseCase.share(message);
    }

    @Override
    public final void whatIsMyIp() {
        eventUseCase.event(IEvent.Name.WHAT_IS_MY_IP_CLICKED);
        // Reads the URL from configUseCase on every click rather than keeping a copy.
        view.showWhatIsMyIpView(configUseCase.config().whatIsMyIpUrl());
    }

    @Override
    public final void encourageUs() {
        eventUseCase.event(IEvent.Name.ENCOURAGE_US_CLICKED);
        view.showRateView();
    }

    @Override
    public void onLocationChanged(@Nullable ILocation location) {
        view.update(location);
    }

    /**
     * Only location changes update the view; rate changes are ignored.
     */
    @Override
    public void onRateChanged(@NonNull Rate rate) {

    }

    @Override
    public void onClientDisconnected() {
        // Connect and disconnect only flip the connected flag; progress text goes through
        // onClientConnecting instead.
        view.update(false);
    }

    @Override
    public void onClientConnecting(@NonNull String message) {
        view.status(message);
    }

    @Override
    public void onClientConnected() {
        view.update(true);
    }

    @Override
    public void onClientError(@NonNull com.selrorex.app_base.error.Error error) {
        // Every client error reaches the view; subclasses add their recovery after this call.
        view.error(error);
    }
}
