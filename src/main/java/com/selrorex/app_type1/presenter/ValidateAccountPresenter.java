/*
 * Validates premium credentials. create loads the stored username and password into the view and
 * registers as a user observer, and edits are written back to the user use case as they change.
 * validate checks the pair locally before asking the user use case to load the user, and the
 * observer callbacks end the attempt, succeeding only for a premium user. destroy unregisters to
 * match create.
 */
package com.selrorex.app_type1.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.selrorex.app_base.error.ProfileError;
import com.selrorex.app_base.interactor.IUserUseCase;
import com.selrorex.app_base.model.IUser;
import com.selrorex.app_base.model.VpnType;
import com.selrorex.app_type1.view.IValidateAccountView;

public final class ValidateAccountPresenter implements IValidateAccountPresenter, IUserUseCase.Observer {
    @NonNull
    private final IValidateAccountView view;
    @NonNull
    private final IUserUseCase userUseCase;

    public ValidateAccountPresenter(@NonNull IValidateAccountView view,
                                    @NonNull IUserUseCase userUseCase) {
        this.view = view;
        this.userUseCase = userUseCase;
    }

    @Override
    public void create() {
        view.setUsername(userUseCase.premiumUsername());
        view.setPassword(userUseCase.premiumPassword());
        userUseCase.register(this);
    }

    @Override
    public void destroy() {
        userUseCase.unregister(this);
    }

    @Override
    public void onUsernameChanged(@Nullable String username) {
        userUseCase.premiumUsername(username);
    }

    @Override
    public void onPasswordChanged(@Nullable String password) {
        userUseCase.premiumPassword(password);
    }

    @Override
    public void validate() {
        // The local check runs first; a code other than CODE_NONE is shown and no request is made.
        int error = ProfileError.credentials(userUseCase.premiumUsername(), userUseCase.premiumPassword());
        if (error != ProfileError.CODE_NONE) {
            view.onError(new ProfileError(error));
        } else {
            // Clearing the error before loading removes a message left by an earlier failed check.
            view.onError(null);
            view.onLoading();
            userUseCase.user(userUseCase.premiumUsername());
        }
    }

    @Override
    public void onUserSuccess(@NonNull IUser user, boolean isTypeChanged) {
        // A user that loads but is not PREMIUM counts as a failed validation.
        if (VpnType.PREMIUM == user.type()) {
            view.onValidateSuccess();
        } else {
            view.onValidateError();
        }
    }

    /**
     * A failed reload ends the loading state like a failed validation.
     */
    @Override
    public void onUserError(@NonNull Throwable throwable) {
        view.onValidateError();
    }
}
