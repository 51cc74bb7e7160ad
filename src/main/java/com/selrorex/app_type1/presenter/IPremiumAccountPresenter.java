/*
 * Premium account screen contract: lifecycle calls plus submitting a username and password.
 */
package com.selrorex.app_type1.presenter;

import android.support.annotation.NonNull;

public interface IPremiumAccountPresenter {
    void create();

    void start();

    void stop();

    void destroy();

    void premiumAccount(@NonNull String username, @NonNull String password);
}
