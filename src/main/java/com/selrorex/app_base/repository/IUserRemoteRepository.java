/*
 * Remote user calls. domain(String) takes the server domain. user, timer and referrer each take
 * the application name and a device id and report a User, Timer or Integer through
 * ResponseCallback. user also takes a system string and a nullable username, and referrer takes a
 * data string.
 */
package com.selrorex.app_base.repository;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.selrorex.app_base.data.Timer;
import com.selrorex.app_base.data.User;

public interface IUserRemoteRepository {
    void domain(@NonNull String domain);

    void user(@NonNull String applicationName, @NonNull String system, @NonNull String deviceId, @Nullable String username, @NonNull ResponseCallback<User> callback);

    void timer(@NonNull String applicationName, @NonNull String deviceId, @NonNull ResponseCallback<Timer> callback);

    void referrer(@NonNull String applicationName, @NonNull String deviceId, @NonNull String data, @NonNull ResponseCallback<Integer> callback);
}
