/*
 * Handles the two answers of a rating prompt, with rate opening the store rating view and later
 * postponing. Each records an event and saves its answer through the application use case. Once
 * the saved answer is YES, neither method logs an event or changes it again, so YES is final.
 */
package com.selrorex.app_type1.presenter;

import android.support.annotation.NonNull;

import com.selrorex.app_base.interactor.IApplicationUseCase;
import com.selrorex.app_base.interactor.IEventUseCase;
import com.selrorex.app_base.model.IEvent;
import com.selrorex.app_base.model.Rate;
import com.selrorex.app_type1.view.IRateView;

public final class RatePresenter implements IRatePresenter {
    @NonNull
    private final IRateView view;
    @NonNull
    private final IEventUseCase eventUseCase;
    @NonNull
    private final IApplicationUseCase applicationUseCase;

    public RatePresenter(@NonNull IRateView view,
                         @NonNull IEventUseCase eventUseCase,
                         @NonNull IApplicationUseCase applicationUseCase) {
        this.view = view;
        this.eventUseCase = eventUseCase;
        this.applicationUseCase = applicationUseCase;
    }

    @Override
    public void rate() {
        // The store view opens on every call, even when YES is already saved; only the event and
        // the save are skipped then.
        view.showGooglePlayRateView();
        if (Rate.YES != applicationUseCase.rate()) {
            eventUseCase.event(IEvent.Name.RATE_YES_SELECTED);
            applicationUseCase.rate(Rate.YES);
        }
    }

    @Override
    public void later() {
        if (Rate.YES != applicationUseCase.rate()) {
            eventUseCase.event(IEvent.Name.RATE_LATER_SELECTED);
            applicationUseCase.rate(Rate.LATER);
        }
    }
}
