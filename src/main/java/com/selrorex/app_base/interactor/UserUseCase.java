/*
 * Holds the current user, loaded from the local repository with a default at construction, and
 * keeps it in step with a remote service. user(username) fetches a fresh user and, if that user is
 * premium, copies the stored premium credentials onto it. It then saves the user and tells
 * observers whether its VPN type changed. timer updates only the timer flag, and premiumAccount
 * switches the held user to premium locally. Premium credentials also live in a separate local
 * store that the premium getters and setters read and write.
 */
package com.selrorex.app_base.interactor;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.selrorex.app_base.data.Timer;
import com.selrorex.app_base.data.User;
import com.selrorex.app_base.model.ITimer;
import com.selrorex.app_base.model.IUser;
import com.selrorex.app_base.model.VpnType;
import com.selrorex.app_base.repository.IUserLocalRepository;
import com.selrorex.app_base.repository.IUserRemoteRepository;
import com.selrorex.app_base.repository.ResponseCallback;

import java.util.LinkedHashSet;
import java.util.Set;

public final class UserUseCase implements IUserUseCase {

    private final Set<Observer> observers = new LinkedHashSet<>();
    /**
     * The app name, system and device id are sent with remote calls; system goes only with the
     * user request.
     */
    private final String applicationName;
    private final String system;
    private final String deviceId;
    private final IUserLocalRepository localRepository;
    private final IUserRemoteRepository remoteRepository;

    /**
     * A successful user(username) replaces this object; the timer, premiumAccount and premium
     * setters change it in place.
     */
    private User user;

    public UserUseCase(@NonNull IUser defaultUser,
                       @NonNull String applicationName,
                       @NonNull String system,
                       @NonNull String deviceId,
                       @NonNull IUserLocalRepository localRepository,
                       @NonNull IUserRemoteRepository remoteRepository) {
        this.applicationName = applicationName;
        this.system = system;
        this.deviceId = deviceId;
        this.localRepository = localRepository;
        this.remoteRepository = remoteRepository;
        user = localRepository.user(defaultUser);
    }

    @Override
    public void register(@NonNull Observer observer) {
        observers.add(observer);
    }

    @Override
    public void unregister(@NonNull Observer observer) {
        observers.remove(observer);
    }

    @Override
    public void domain(@NonNull String domain) {
        remoteRepository.domain(domain);
    }

    @NonNull
    @Override
    public IUser user() {
        return user;
    }

    @Override
    public void user(@Nullable String username) {
        remoteRepository.user(applicationName, system, deviceId, username, new ResponseCallback<User>() {
            @Override
            public void onSuccess(@NonNull User user) {
                // The old type is read before the field is replaced, so the comparison sees both
                // values. For example, a non-premium type becoming PREMIUM gives true, while
                // PREMIUM staying PREMIUM gives false.
                final VpnType oldType = UserUseCase.this.user.type();
                UserUseCase.this.user = user;

                boolean isTypeChanged = !oldType.equals(user.type());

                // For a premium user, credentials from the local premium store overwrite whatever
                // the fetched user holds.
                if (VpnType.PREMIUM == user.type()) {
                    user.username(premiumUsername());
                    user.password(premiumPassword());
                }

                // The user is saved after the credentials are copied, so the stored user matches
                // what observers receive.
                localRepository.user(user);

                for (Observer observer : observers) {
                    observer.onUserSuccess(user, isTypeChanged);
                }
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                for (Observer observer : observers) {
                    observer.onUserError(throwable);
                }
            }
        });
    }

    @Override
    public void timer(@NonNull ResponseCallback<ITimer> callback) {
        remoteRepository.timer(applicationName, deviceId, new ResponseCallback<Timer>() {
            @Override
            public void onSuccess(@NonNull Timer timer) {
                // The caller's callback runs before the user is updated and saved, so it cannot
                // read the new timer flag through user().
                callback.onSuccess(timer);
                UserUseCase.this.user.timerEnabled(timer.enabled());
                localRepository.user(UserUseCase.this.user);

                for (Observer observer : observers) {
                    // typeChanged is false because only the timer flag changed.
                    observer.onUserSuccess(user, false);
                }
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                callback.onError(throwable);
            }
        });
    }

    @Override
    public void referrer(@NonNull String referrer, @NonNull ResponseCallback<Integer> callback) {
        remoteRepository.referrer(applicationName, deviceId, referrer, callback);
    }

    @Override
    public void premiumAccount(@NonNull String username, @NonNull String password) {
        // Observers always get typeChanged true here, even if the user was already premium. The
        // credentials go only into the user record, and the separate premium store is left as it
        // was.
        user.type(VpnType.PREMIUM);
        user.username(username);
        user.password(password);
        localRepository.user(user);

        for (Observer observer : observers) {
            observer.onUserSuccess(user, true);
        }
    }

    @Nullable
    @Override
    public String premiumUsername() {
        return localRepository.premiumUsername();
    }

    @Override
    public void premiumUsername(@Nullable String premiumUsername) {
        // Only a premium user takes the value. The separate store is written in every case, and
        // the changed user record is not saved here.
        if (VpnType.PREMIUM == user.type()) {
            user.username(premiumUsername);
        }
        localRepository.premiumUsername(premiumUsername);
    }

    @Nullable
    @Override
    public String premiumPassword() {
        return localRepository.premiumPassword();
    }

    @Override
    public void premiumPassword(@Nullable String premiumPassword) {
        if (VpnType.PREMIUM == user.type()) {
            user.password(premiumPassword);
        }
        localRepository.premiumPassword(premiumPassword);
    }

}
