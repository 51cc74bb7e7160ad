/*
 * Drives the remove-timer dialog. create asks the user use case for the timer asynchronously and
 * shows loading, and the callback then fills the view with the share link and install counts or
 * closes it. The isDestroyed flag, set false by create and true by destroy, keeps a late callback
 * from touching a view that is gone. share logs a click event and hands the message to the
 * application use case.
 */
package com.selrorex.app_type1.presenter;

import android.support.annotation.NonNull;

import com.selrorex.app_base.interactor.IApplicationUseCase;
import com.selrorex.app_base.interactor.IEventUseCase;
import com.selrorex.app_base.interactor.IUserUseCase;
import com.selrorex.app_base.model.IEvent;
import com.selrorex.app_base.model.ITimer;
import com.selrorex.app_base.repository.ResponseCallback;
import com.selrorex.app_type1.view.IRemoveTimerView;

public final class RemoveTimerPresenter implements IRemoveTimerPresenter {
    private final IUserUseCase userUseCase;
    /**
     * Guards the async callback; create resets it, so a presenter created again after destroy
     * reacts to results again.
     */
    private boolean isDestroyed;
    @NonNull
    private final IEventUseCase eventUseCase;
    @NonNull
    private final IApplicationUseCase applicationUseCase;
    @NonNull
    private final IRemoveTimerView view;

    public RemoveTimerPresenter(@NonNull IRemoveTimerView view,
                                @NonNull IEventUseCase eventUseCase,
                                @NonNull IApplicationUseCase applicationUseCase,
                                @NonNull IUserUseCase userUseCase) {
        this.view = view;
        this.eventUseCase = eventUseCase;
        this.applicationUseCase = applicationUseCase;
        this.userUseCase = userUseCase;
    }

    @Override
    public void create() {
        isDestroyed = false;
        userUseCase.timer(new ResponseCallback<ITimer>() {
            @Override
            public void onSuccess(@NonNull ITimer timer) {
                if (!isDestroyed) {
                    // A disabled timer is logged as removed and closes the dialog instead of
                    // showing the counts.
                    if (timer.enabled()) {
                        eventUseCase.event(IEvent.Name.REMOVE_TIMER_DIALOG_LOADED);
                        view.showContent(applicationUseCase.shareLink(), timer.installs().total(), timer.installs().current());
                    } else {
                        eventUseCase.event(IEvent.Name.TIMER_REMOVED);
                        view.close();
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                throwable.printStackTrace();
                if (!isDestroyed) {
                    view.close();
                }
            }
        });
        // Loading is shown after the request starts; if the callback runs synchronously, this call
        // lands after showContent or close.
        view.showLoading();
    }

    @Override
    public void destroy() {
        isDestroyed = true;
    }

    @Override
    public void share(@NonNull String message) {
        eventUseCase.event(IEvent.Name.REMOVE_TIMER_SHARE_CLICKED);
        applicationUseCase.share(message);
    }
}
