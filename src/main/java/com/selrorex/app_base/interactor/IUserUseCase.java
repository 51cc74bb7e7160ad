/*
 * Contract for the account: set the remote domain, fetch or update the user, fetch the timer, send
 * a referrer, and store premium credentials. Observers are told of user updates and failures.
 */
package com.selrorex.app_base.interactor;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.selrorex.app_base.model.ITimer;
import com.selrorex.app_base.model.IUser;
import com.selrorex.app_base.repository.ResponseCallback;

public interface IUserUseCase {

    void register(@NonNull Observer observer);

    void unregister(@NonNull Observer observer);

    void domain(@NonNull String domain);

    @NonNull
    IUser user();

    /**
     * username may be null.
     */
    void user(@Nullable String username);

    void timer(@NonNull ResponseCallback<ITimer> callback);

    void referrer(@NonNull String referrer, @NonNull ResponseCallback<Integer> callback);

    void premiumAccount(@NonNull String username, @NonNull String password);

    @Nullable
    String premiumUsername();

    void premiumUsername(@Nullable String username);

    @Nullable
    String premiumPassword();

    void premiumPassword(@Nullable String password);


    interface Observer {

        /**
         * typeChanged is true when the user's VPN type differs from before, and UserUseCase also
         * passes true after premiumAccount.
         */
        void onUserSuccess(@NonNull IUser user, boolean typeChanged);

        void onUserError(@NonNull Throwable throwable);

    }

}
