/*
 * Holds one settings object, loaded from the repository with defaults at construction, and changes
 * it in place. Each setter writes the value to the held object, then to the repository, then tells
 * observers. Because of that order, an observer that reads settings() already sees the new value.
 */
package com.selrorex.app_base.interactor;

import android.support.annotation.NonNull;

import com.selrorex.app_base.data.Settings;
import com.selrorex.app_base.model.ISettings;
import com.selrorex.app_base.model.Protocol;
import com.selrorex.app_base.repository.ISettingsRepository;

import java.util.LinkedHashSet;
import java.util.Set;

public final class SettingsUseCase implements ISettingsUseCase {

    private final Set<Observer> observers = new LinkedHashSet<>();
    /**
     * Final but mutable: settings() hands out this same instance, so callers see later changes
     * without asking again.
     */
    private final Settings settings;
    private final ISettingsRepository repository;

    public SettingsUseCase(@NonNull ISettings defaultSettings,
                           @NonNull ISettingsRepository repository) {
        // The repository is given the defaults, and its result becomes the held object.
        this.settings = repository.settings(defaultSettings);
        this.repository = repository;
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
    public ISettings settings() {
        return settings;
    }

    @Override
    public void oneClickConnect(boolean oneClickConnect) {
        settings.oneClickConnect(oneClickConnect);
        repository.oneClickConnect(oneClickConnect);

        // Observers get the value passed in, even when it equals the old one.
        for (Observer observer : observers) {
            observer.onOneClickConnectChanged(oneClickConnect);
        }
    }

    @Override
    public void connectOnBoot(boolean connectOnBoot) {
        settings.connectOnBoot(connectOnBoot);
        repository.connectOnBoot(connectOnBoot);

        for (Observer observer : observers) {
            observer.onConnectOnBootChanged(connectOnBoot);
        }
    }

    @Override
    public void protocol(@NonNull Protocol protocol) {
        settings.protocol(protocol);
        repository.protocol(protocol);

        for (Observer observer : observers) {
            observer.onProtocolChanged(protocol);
        }
    }

}
