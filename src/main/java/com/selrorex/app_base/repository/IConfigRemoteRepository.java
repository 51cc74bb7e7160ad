/*
 * Requests a Config from the given domain, with the result or the error delivered through
 * ResponseCallback.
 */
package com.selrorex.app_base.repository;

import android.support.annotation.NonNull;

import com.selrorex.app_base.data.Config;

public interface IConfigRemoteRepository {
    void config(@NonNull String domain, @NonNull ResponseCallback<Config> callback);
}
