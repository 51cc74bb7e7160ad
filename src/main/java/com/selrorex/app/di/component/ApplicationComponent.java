/*
 * Declares the application-wide Dagger graph. The listed modules supply the bindings, and each
 * getter exposes one use case so that dependent components, such as the location and main view
 * components, can pull those use cases from this graph instead of building their own.
 */
package com.selrorex.app.di.component;

import com.selrorex.app.VpnApplication;
import com.selrorex.app.di.PerApp;
import com.selrorex.app.di.module.AdsModule;
import com.selrorex.app.di.module.AnalyticsModule;
import com.selrorex.app.di.module.ApplicationModule;
import com.selrorex.app.di.module.ClientModule;
import com.selrorex.app.di.module.ConfigModule;
import com.selrorex.app.di.module.CryptModule;
import com.selrorex.app.di.module.EventModule;
import com.selrorex.app.di.module.SettingsModule;
import com.selrorex.app.di.module.UserModule;
import com.selrorex.app_base.interactor.IAdsUseCase;
import com.selrorex.app_base.interactor.IAnalyticsUseCase;
import com.selrorex.app_base.interactor.IApplicationUseCase;
import com.selrorex.app_base.interactor.IClientUseCase;
import com.selrorex.app_base.interactor.IConfigUseCase;
import com.selrorex.app_base.interactor.IEventUseCase;
import com.selrorex.app_base.interactor.ISettingsUseCase;
import com.selrorex.app_base.interactor.IUserUseCase;

import dagger.Component;

/**
 * The implementation wraps every binding in a ScopedProvider, so each getter returns one shared
 * instance for the life of the component.
 */
@PerApp
@Component(modules = {
        CryptModule.class,
        AdsModule.class,
        AnalyticsModule.class,
        EventModule.class,
        ApplicationModule.class,
        ConfigModule.class,
        UserModule.class,
        SettingsModule.class,
        ClientModule.class
}
)
public interface ApplicationComponent {

    IAdsUseCase getAdsUseCase();

    IAnalyticsUseCase getAnalyticsUseCase();

    IEventUseCase getEventUseCase();

    IApplicationUseCase getApplicationUseCase();

    IConfigUseCase getConfigUseCase();

    IUserUseCase getUserUseCase();

    ISettingsUseCase getSettingsUseCase();

    IClientUseCase getClientUseCase();

    // Assigns the application's injected members from this graph; those members keep their default
    // values until this has been called.
    void inject(VpnApplication application);
}
