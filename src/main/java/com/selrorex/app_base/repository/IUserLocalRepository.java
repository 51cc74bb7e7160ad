/*
 * user(IUser) returns a non-null User given a default user, and user(User) takes one to save. The
 * premium username and password are nullable and have their own accessors.
 */
package com.selrorex.app_base.repository;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.selrorex.app_base.data.User;
import com.selrorex.app_base.model.IUser;

public interface IUserLocalRepository {
    @NonNull
    User user(@NonNull IUser defaultUser);

    void user(@NonNull User user);

    @Nullable
    String premiumUsername();

    void premiumUsername(@Nullable String username);

    @Nullable
    String premiumPassword();

    void premiumPassword(@Nullable String password);
}
