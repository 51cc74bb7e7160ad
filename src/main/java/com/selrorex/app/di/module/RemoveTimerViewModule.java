/*
 * Dagger module for a single remove-timer view. It builds a RemoveTimerPresenter from the stored
 * view and the event, application and user use cases. With the view-scope annotation, one
 * presenter is kept per component of that scope.
 */
package com.selrorex.app.di.module;

import android.support.annotation.NonNull;

import com.selrorex.app.di.PerView;
import com.selrorex.app_base.interactor.IApplicationUseCase;
import com.selrorex.app_base.interactor.IEventUseCase;
import com.selrorex.app_base.interactor.IUserUseCase;
import com.selrorex.app_type1.presenter.IRemoveTimerPresenter;
import com.selrorex.app_type1.presenter.RemoveTimerPresenter;
import com.selrorex.app_type1.view.IRemoveTimerView;

import dagger.Module;
import dagger.Provides;

/**
 * Binds the remove-timer presenter to the single view given at construction, per view scope.
 */
@Module
public final class RemoveTimerViewModule {

    /**
     * The only value this module owns; all other presenter inputs are supplied by the component
     * graph.
     */
    private final IRemoveTimerView view;

    public RemoveTimerViewModule(@NonNull IRemoveTimerView view) {
        this.view = view;
    }

    @Provides
    @PerView
    IRemoveTimerPresenter provideRemoveTimerPresenter(IEventUseCase eventUseCase,
                                                      IApplicationUseCase applicationUseCase,
                                                      IUserUseCase userUseCase) {
        // Argument order here must match the RemoveTimerPresenter constructor: the view first,
        // then event, application and user.
        return new RemoveTimerPresenter(view, eventUseCase, applicationUseCase, userUseCase);
    }
}
