/*
 * Dagger module that builds the user repositories and the user use case, each marked with the
 * @PerApp scope. The local repository needs a Context and the remote one an ICrypt, and the use
 * case combines both with the four values given to the constructor.
 */
package com.selrorex.app.di.module;

import android.content.Context;
import android.support.annotation.NonNull;

import com.selrorex.app.di.PerApp;
import com.selrorex.app_base.crypt.ICrypt;
import com.selrorex.app_base.interactor.IUserUseCase;
import com.selrorex.app_base.interactor.UserUseCase;
import com.selrorex.app_base.model.IUser;
import com.selrorex.app_base.repository.IUserLocalRepository;
import com.selrorex.app_base.repository.IUserRemoteRepository;
import com.selrorex.app_base.repository.UserLocalRepository;
import com.selrorex.app_base.repository.UserRemoteRepository;

import dagger.Provides;

@dagger.Module
public final class UserModule {
    /**
     * Fixed at construction and passed unchanged into every UserUseCase this module builds.
     */
    private final String applicationName;
    private final String system;
    private final String deviceId;
    private final IUser defaultUser;

    public UserModule(@NonNull String applicationName, @NonNull String system, @NonNull String deviceId, @NonNull IUser defaultUser) {
        this.applicationName = applicationName;
        this.system = system;
        this.deviceId = deviceId;
        this.defaultUser = defaultUser;
    }

    @Provides
    @PerApp
    IUserLocalRepository provideUserLocalRepository(Context context) {
        return new UserLocalRepository(context);
    }

    @Provides
    @PerApp
    IUserRemoteRepository provideUserRemoteRepository(ICrypt crypt) {
        return new UserRemoteRepository(crypt);
    }

    @Provides
    @PerApp
    IUserUseCase provideUserUseCase(IUserLocalRepository userLocalRepository, IUserRemoteRepository userRemoteRepository) {
        // The argument order differs from this module's constructor, with defaultUser first and
        // then applicationName, system and deviceId. The three Strings share a type, so swapping
        // them would still compile.
        return new UserUseCase(defaultUser, applicationName, system, deviceId, userLocalRepository, userRemoteRepository);
    }
}
