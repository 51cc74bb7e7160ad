/*
 * Extends the shared VPN screen presenter with the free tier's session timer and banner. It
 * observes user changes between create and destroy, and timer ticks and the banner between start
 * and stop, so tick updates only reach a started screen. The timer area is redrawn from whether
 * the client is connected and whether the user's timer is enabled. This happens on start, on
 * connect and disconnect, and on each user reload. A client error about an empty username or
 * password triggers a reload, whose result then refreshes the timer area.
 */
package com.selrorex.app_type1.presenter;

import android.support.annotation.NonNull;

import com.selrorex.app_base.error.ProfileError;
import com.selrorex.app_base.interactor.IAdsUseCase;
import com.selrorex.app_base.interactor.IAnalyticsUseCase;
import com.selrorex.app_base.interactor.IApplicationUseCase;
import com.selrorex.app_base.interactor.IClientUseCase;
import com.selrorex.app_base.interactor.IConfigUseCase;
import com.selrorex.app_base.interactor.IEventUseCase;
import com.selrorex.app_base.interactor.IUserUseCase;
import com.selrorex.app_base.model.IEvent;
import com.selrorex.app_base.model.IUser;
import com.selrorex.app_base.model.Status;
import com.selrorex.app_type1.view.IRemoveTimerView;
import com.selrorex.app_type1.view.IView;
import com.selrorex.app_type1.view.IVpnFreeView;

public final class VpnFreePresenter extends VpnPresenter<IVpnFreeView> implements IVpnFreePresenter, IUserUseCase.Observer, IClientUseCase.TimerListener {
    private static final String SCREEN_NAME = "VpnFreeView";
    @NonNull
    private final IAdsUseCase adsUseCase;

    public VpnFreePresenter(@NonNull IVpnFreeView view,
                            @NonNull IView.Navigator navigator,
                            @NonNull IAdsUseCase adsUseCase,
                            @NonNull IAnalyticsUseCase analyticsUseCase,
                            @NonNull IEventUseCase eventUseCase,
                            @NonNull IApplicationUseCase applicationUseCase,
                            @NonNull IConfigUseCase configUseCase,
                            @NonNull IUserUseCase userUseCase,
                            @NonNull IClientUseCase clientUseCase) {
        super(view, navigator, analyticsUseCase, eventUseCase, applicationUseCase, configUseCase, userUseCase, clientUseCase);
        this.adsUseCase = adsUseCase;
    }

    @Override
    public void create() {
        super.create();
        userUseCase.register(this);
    }

    @Override
    public void start() {
        super.start();
        analyticsUseCase.screen(SCREEN_NAME);

        boolean isConnected = (Status.CONNECTED == clientUseCase.status());
        // With the timer enabled, the remaining time is pushed at once, so the view shows a value
        // before the first tick arrives.
        if (userUseCase.user().timerEnabled()) {
            view.timer(isConnected, true);
            view.timerTick(clientUseCase.timerLeftTimeMillis());
        } else {
            view.timer(isConnected, false);
        }
        view.showBanner(adsUseCase.preloadedBanner());
        clientUseCase.addTimerListener(this);
    }

    @Override
    public void stop() {
        super.stop();
        // Passing null clears the banner while the screen is stopped; start shows the preloaded
        // one again.
        view.showBanner(null);
        clientUseCase.removeTimerListener(this);
    }

    @Override
    public void destroy() {
        super.destroy();
        userUseCase.unregister(this);
    }

    @Override
    public void renewTimer() {
        eventUseCase.event(IEvent.Name.RENEW_FREE_SESSION_CLICKED);
        clientUseCase.renewTimer();
    }

    @Override
    public void removeTimer() {
        eventUseCase.event(IEvent.Name.REMOVE_TIMER_CLICKED);
        navigator.show(IRemoveTimerView.class);
    }

    @Override
    public void onClientDisconnected() {
        super.onClientDisconnected();
        // Only the connected half changes here; the timer flag is read again from the current
        // user.
        view.timer(false, userUseCase.user().timerEnabled());
    }

    @Override
    public void onClientConnected() {
        super.onClientConnected();
        view.timer(true, userUseCase.user().timerEnabled());
    }

    @Override
    public void onClientError(@NonNull com.selrorex.app_base.error.Error error) {
        super.onClientError(error);
        // Refresh the user when the username or the password is empty
        if (error instanceof ProfileError
                && (error.contains(ProfileError.CODE_USERNAME_EMPTY)
                || error.contains(ProfileError.CODE_PASSWORD_EMPTY))) {
            // Reloads through the configured user service domain; the result comes back through
            // onUserSuccess, which redraws the timer area.
            userUseCase.user(configUseCase.config().userServiceDomain());
        }
    }

    @Override
    public void onUserSuccess(@NonNull IUser user, boolean isTypeChanged) {
        // Uses the freshly loaded user rather than userUseCase.user(), and ignores isTypeChanged.
        view.timer(Status.CONNECTED == clientUseCase.status(), user.timerEnabled());
    }

    /**
     * A failed reload leaves the timer area as it was.
     */
    @Override
    public void onUserError(@NonNull Throwable throwable) {

    }

    @Override
    public void onTimerTick(long leftTimeMillis) {
        view.timerTick(leftTimeMillis);
    }
}
