/*
 * Dagger module that pairs one IValidateAccountView with a ValidateAccountPresenter built from
 * that view and the user use case, under the @PerView scope.
 */
package com.selrorex.app.di.module;

import android.support.annotation.NonNull;

import com.selrorex.app.di.PerView;
import com.selrorex.app_base.interactor.IUserUseCase;
import com.selrorex.app_type1.presenter.IValidateAccountPresenter;
import com.selrorex.app_type1.presenter.ValidateAccountPresenter;
import com.selrorex.app_type1.view.IValidateAccountView;

import dagger.Provides;

@dagger.Module
public final class ValidateAccountViewModule {

    /**
     * Set once in the constructor; every presenter from this module is attached to this view.
     */
    private final IValidateAccountView view;

    public ValidateAccountViewModule(@NonNull IValidateAccountView view) {
        this.view = view;
    }

    @Provides
    @PerView
    IValidateAccountPresenter provideValidateAccountPresenter(IUserUseCase userUseCase) {
        return new ValidateAccountPresenter(view, userUseCase);
    }

}
