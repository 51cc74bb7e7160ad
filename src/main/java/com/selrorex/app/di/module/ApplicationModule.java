/*
 * Roots the application-level graph: it holds the Context and device id given to its constructor
 * and provides that Context, the application repository, the application use case and the
 * application controller. The controller provider takes eight use cases that the rest of the graph
 * must supply: ads, analytics, event, config, user, application, settings and client. The
 * application use case also needs an ICrypt, which CryptModule provides.
 */
package com.selrorex.app.di.module;

import android.content.Context;
import android.support.annotation.NonNull;

import com.selrorex.app.di.PerApp;
import com.selrorex.app_base.crypt.ICrypt;
import com.selrorex.app_base.interactor.ApplicationUseCase;
import com.selrorex.app_base.interactor.IAdsUseCase;
import com.selrorex.app_base.interactor.IAnalyticsUseCase;
import com.selrorex.app_base.interactor.IApplicationUseCase;
import com.selrorex.app_base.interactor.IClientUseCase;
import com.selrorex.app_base.interactor.IConfigUseCase;
import com.selrorex.app_base.interactor.IEventUseCase;
import com.selrorex.app_base.interactor.ISettingsUseCase;
import com.selrorex.app_base.interactor.IUserUseCase;
import com.selrorex.app_base.repository.ApplicationRepository;
import com.selrorex.app_base.repository.IApplicationRepository;
import com.selrorex.app_type1.controller.ApplicationController;
import com.selrorex.app_type1.controller.IApplicationController;

import dagger.Module;
import dagger.Provides;

@Module
public final class ApplicationModule {

    /**
     * Returned as the Context binding. The repository and use case below also use it directly
     * rather than through that binding.
     */
    private final Context context;
    private final String deviceId;

    public ApplicationModule(@NonNull Context context, @NonNull String deviceId) {
        this.context = context;
        this.deviceId = deviceId;
    }

    @Provides
    @PerApp
    Context provideContext() {
        return context;
    }

    @Provides
    @PerApp
    IApplicationRepository provideApplicationRepository() {
        return new ApplicationRepository(context);
    }

    @Provides
    @PerApp
    IApplicationUseCase provideApplicationUseCase(
            IApplicationRepository applicationRepository,
            ICrypt crypt
    ) {
        // deviceId reaches only the application use case; no other provider in this module uses
        // it.
        return new ApplicationUseCase(context, applicationRepository, crypt, deviceId);
    }

    @Provides
    @PerApp
    IApplicationController provideApplicationController(
            IAdsUseCase adsUseCase,
            IAnalyticsUseCase analyticsUseCase,
            IEventUseCase eventUseCase,
            IConfigUseCase configUseCase,
            IUserUseCase userUseCase,
            IApplicationUseCase applicationUseCase,
            ISettingsUseCase settingsUseCase,
            IClientUseCase clientUseCase
    ) {
        return new ApplicationController(
                adsUseCase,
                analyticsUseCase,
                eventUseCase,
                configUseCase,
                userUseCase,
                applicationUseCase,
                settingsUseCase,
                clientUseCase
        );
    }

}
