/*
 * Account validation contract that takes username and password edits, either of which may be null,
 * then a validate request.
 */
package com.selrorex.app_type1.presenter;

import android.support.annotation.Nullable;

public interface IValidateAccountPresenter {

    void create();

    void destroy();

    void onUsernameChanged(@Nullable String username);

    void onPasswordChanged(@Nullable String password);

    void validate();
}
