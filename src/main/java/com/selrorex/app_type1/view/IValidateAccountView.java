/*
 * Receives validation outcomes (loading, success, failure, or a possibly null ProfileError) and
 * optional username and password values.
 */
package com.selrorex.app_type1.view;

import android.support.annotation.Nullable;

import com.selrorex.app_base.error.ProfileError;

public interface IValidateAccountView {

    void onLoading();

    void onValidateSuccess();

    void onValidateError();

    void onError(@Nullable ProfileError error);

    void setUsername(@Nullable String username);

    void setPassword(@Nullable String password);
}
