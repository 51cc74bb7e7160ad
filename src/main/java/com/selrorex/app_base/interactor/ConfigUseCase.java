/*
 * Keeps the current app config, seeded at construction from the local repository with a default,
 * and refreshes it from a remote source at most once per the config's load interval. loadConfig
 * picks a random domain from the current config and requests a new config from it. Success
 * replaces and persists the config and its load time, then notifies observers. Failure resets the
 * load time to zero, in memory and in storage, so the next call is not throttled.
 */
package com.selrorex.app_base.interactor;

import android.support.annotation.NonNull;

import com.selrorex.app_base.data.Config;
import com.selrorex.app_base.model.IConfig;
import com.selrorex.app_base.repository.IConfigLocalRepository;
import com.selrorex.app_base.repository.IConfigRemoteRepository;
import com.selrorex.app_base.repository.ResponseCallback;
import com.selrorex.app_base.utils.LoggerUtils;

import java.util.LinkedHashSet;
import java.util.Random;
import java.util.Set;

public final class ConfigUseCase implements IConfigUseCase {

    /**
     * Observers are notified in registration order, and adding one twice has no effect.
     */
    private final Set<Observer> observers = new LinkedHashSet<>();
    private final IConfigLocalRepository localRepository;
    private final IConfigRemoteRepository remoteRepository;

    private Config config;
    private long lastLoadTimeMillis;

    public ConfigUseCase(@NonNull IConfig defaultConfig,
                         @NonNull IConfigLocalRepository localRepository,
                         @NonNull IConfigRemoteRepository remoteRepository) {
        this.localRepository = localRepository;
        this.remoteRepository = remoteRepository;
        config = localRepository.config(defaultConfig);
        lastLoadTimeMillis = localRepository.lastLoadTimeMillis();
    }

    @Override
    public void register(@NonNull Observer observer) {
        observers.add(observer);
    }

    @Override
    public void unregister(@NonNull Observer observer) {
        observers.remove(observer);
    }

    @NonNull
    @Override
    public IConfig config() {
        return config;
    }

    @Override
    public void loadConfig() {
        long timeMillis = System.currentTimeMillis();
        // Throttle example: with an interval of 60000 and a last load at 1000000, a call at
        // 1030000 sees 30000 < 60000, logs and returns without a request.
        if (timeMillis - lastLoadTimeMillis < config.loadIntervalMillis()) {
            LoggerUtils.error("ConfigUseCase<loadConfig>: Timeout", null);
            return;
        }

        // The time is stamped before the request, so repeated calls while the request is in flight
        // are throttled too.
        lastLoadTimeMillis = timeMillis;

        // An empty domains array makes Random.nextInt throw IllegalArgumentException.
        String domain = config.domains()[new Random().nextInt(config.domains().length)];

        remoteRepository.config(domain, new ResponseCallback<Config>() {
            @Override
            public void onSuccess(@NonNull Config config) {
                ConfigUseCase.this.config = config;
                localRepository.config(config);
                localRepository.lastLoadTimeMillis(lastLoadTimeMillis);

                for (Observer observer : observers) {
                    observer.onConfigSuccess(ConfigUseCase.this.config);
                }
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                throwable.printStackTrace();
                lastLoadTimeMillis = 0;
                localRepository.lastLoadTimeMillis(lastLoadTimeMillis);
                for (Observer observer : observers) {
                    observer.onConfigError(throwable);
                }
            }
        });

    }
}
