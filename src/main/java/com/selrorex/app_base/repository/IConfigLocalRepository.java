/*
 * Pairs a Config getter, which takes an IConfig and must return non-null, with a Config setter,
 * plus a long lastLoadTimeMillis getter and setter.
 */
package com.selrorex.app_base.repository;

import android.support.annotation.NonNull;

import com.selrorex.app_base.data.Config;
import com.selrorex.app_base.model.IConfig;

public interface IConfigLocalRepository {
    @NonNull
    Config config(@NonNull IConfig config);

    void config(@NonNull Config config);

    long lastLoadTimeMillis();

    void lastLoadTimeMillis(long millis);
}
