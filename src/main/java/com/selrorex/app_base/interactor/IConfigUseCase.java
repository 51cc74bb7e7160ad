/*
 * Contract for holding the app config and refreshing it remotely, with observers told of the new
 * config or of the load failure.
 */
package com.selrorex.app_base.interactor;

import android.support.annotation.NonNull;

import com.selrorex.app_base.model.IConfig;

public interface IConfigUseCase {

    void register(@NonNull Observer observer);

    void unregister(@NonNull Observer observer);

    @NonNull
    IConfig config();

    void loadConfig();

    interface Observer {

        void onConfigSuccess(@NonNull IConfig config);

        void onConfigError(@NonNull Throwable throwable);

    }

}
