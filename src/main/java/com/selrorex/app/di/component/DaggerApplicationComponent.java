/*
 * Implements the application component by wiring one provider per binding. The builder collects
 * the module instances, and initialize turns each module method into a factory wrapped in a
 * ScopedProvider before passing that provider on to the factories that depend on it. The context
 * provider feeds the ads, analytics, local config, local user, settings and client bindings, and
 * the crypt provider feeds the remote config, remote user and application use case bindings. The
 * application controller sits on top, built from all eight use case providers, and it is what
 * inject hands to the VpnApplication.
 */
package com.selrorex.app.di.component;

import android.content.Context;

import com.selrorex.app.VpnApplication;
import com.selrorex.app.VpnApplication_MembersInjector;
import com.selrorex.app.di.module.AdsModule;
import com.selrorex.app.di.module.AdsModule_ProvideAdsUseCaseFactory;
import com.selrorex.app.di.module.AnalyticsModule;
import com.selrorex.app.di.module.AnalyticsModule_ProvideAnalyticsUseCaseFactory;
import com.selrorex.app.di.module.ApplicationModule;
import com.selrorex.app.di.module.ApplicationModule_ProvideApplicationControllerFactory;
import com.selrorex.app.di.module.ApplicationModule_ProvideApplicationRepositoryFactory;
import com.selrorex.app.di.module.ApplicationModule_ProvideApplicationUseCaseFactory;
import com.selrorex.app.di.module.ApplicationModule_ProvideContextFactory;
import com.selrorex.app.di.module.ClientModule;
import com.selrorex.app.di.module.ClientModule_ProvideClientUseCaseFactory;
import com.selrorex.app.di.module.ConfigModule;
import com.selrorex.app.di.module.ConfigModule_ProvideConfigRemoteRepositoryFactory;
import com.selrorex.app.di.module.ConfigModule_ProvideConfigUseCaseFactory;
import com.selrorex.app.di.module.ConfigModule_ProvideLocalConfigRepositoryFactory;
import com.selrorex.app.di.module.CryptModule;
import com.selrorex.app.di.module.CryptModule_ProvideCryptFactory;
import com.selrorex.app.di.module.EventModule;
import com.selrorex.app.di.module.EventModule_ProvideEventUseCaseFactory;
import com.selrorex.app.di.module.SettingsModule;
import com.selrorex.app.di.module.SettingsModule_ProvideSettingsRepositoryFactory;
import com.selrorex.app.di.module.SettingsModule_ProvideSettingsUseCaseFactory;
import com.selrorex.app.di.module.UserModule;
import com.selrorex.app.di.module.UserModule_ProvideUserLocalRepositoryFactory;
import com.selrorex.app.di.module.UserModule_ProvideUserRemoteRepositoryFactory;
import com.selrorex.app.di.module.UserModule_ProvideUserUseCaseFactory;
import com.selrorex.app_base.crypt.ICrypt;
import com.selrorex.app_base.interactor.IAdsUseCase;
import com.selrorex.app_base.interactor.IAnalyticsUseCase;
import com.selrorex.app_base.interactor.IApplicationUseCase;
import com.selrorex.app_base.interactor.IClientUseCase;
import com.selrorex.app_base.interactor.IConfigUseCase;
import com.selrorex.app_base.interactor.IEventUseCase;
import com.selrorex.app_base.interactor.ISettingsUseCase;
import com.selrorex.app_base.interactor.IUserUseCase;
import com.selrorex.app_base.repository.IApplicationRepository;
import com.selrorex.app_base.repository.IConfigLocalRepository;
import com.selrorex.app_base.repository.IConfigRemoteRepository;
import com.selrorex.app_base.repository.ISettingsRepository;
import com.selrorex.app_base.repository.IUserLocalRepository;
import com.selrorex.app_base.repository.IUserRemoteRepository;
import com.selrorex.app_type1.controller.IApplicationController;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Each getter reads the cached instance from its matching provider. The first call builds the
 * object and anything it depends on, and every later call returns that same object.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Every provider field is assigned once in initialize and never reassigned. Because providers
   * are shared between bindings, the one context and the one crypt instance back several use cases
   * at once.
   */
  private Provider<Context> provideContextProvider;

  private Provider<IAdsUseCase> provideAdsUseCaseProvider;

  private Provider<IAnalyticsUseCase> provideAnalyticsUseCaseProvider;

  private Provider<IEventUseCase> provideEventUseCaseProvider;

  private Provider<IConfigLocalRepository> provideLocalConfigRepositoryProvider;

  private Provider<ICrypt> provideCryptProvider;

  private Provider<IConfigRemoteRepository> provideConfigRemoteRepositoryProvider;

  private Provider<IConfigUseCase> provideConfigUseCaseProvider;

  private Provider<IUserLocalRepository> provideUserLocalRepositoryProvider;

  private Provider<IUserRemoteRepository> provideUserRemoteRepositoryProvider;

  private Provider<IUserUseCase> provideUserUseCaseProvider;

  private Provider<IApplicationRepository> provideApplicationRepositoryProvider;

  private Provider<IApplicationUseCase> provideApplicationUseCaseProvider;

  private Provider<ISettingsRepository> provideSettingsRepositoryProvider;

  private Provider<ISettingsUseCase> provideSettingsUseCaseProvider;

  private Provider<IClientUseCase> provideClientUseCaseProvider;

  private Provider<IApplicationController> provideApplicationControllerProvider;

  /**
   * Sets the VpnApplication's injected members from the application controller provider. It is
   * built last so that this provider already exists when it is captured.
   */
  private MembersInjector<VpnApplication> vpnApplicationMembersInjector;

  /**
   * Private, so instances come only from Builder.build, which has already checked or defaulted
   * every module. For that reason the builder passed here is never null.
   */
  private DaggerApplicationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each factory captures the provider fields as they stand at the moment it
   * is created, so a provider must be assigned before any later line that passes it. Moving the
   * crypt provider below the remote config repository, for example, would hand that factory a null
   * provider.
   */
  private void initialize(final Builder builder) {
    // Assigned first because six later bindings take the context provider as a dependency.
    this.provideContextProvider =
        ScopedProvider.create(ApplicationModule_ProvideContextFactory.create(builder.applicationModule));
    this.provideAdsUseCaseProvider =
        ScopedProvider.create(
            AdsModule_ProvideAdsUseCaseFactory.create(builder.adsModule, provideContextProvider));
    this.provideAnalyticsUseCaseProvider =
        ScopedProvider.create(
            AnalyticsModule_ProvideAnalyticsUseCaseFactory.create(
                builder.analyticsModule, provideContextProvider));
    // Depends on nothing but its module, so it can sit anywhere before the controller.
    this.provideEventUseCaseProvider =
        ScopedProvider.create(EventModule_ProvideEventUseCaseFactory.create(builder.eventModule));
    this.provideLocalConfigRepositoryProvider =
        ScopedProvider.create(
            ConfigModule_ProvideLocalConfigRepositoryFactory.create(
                builder.configModule, provideContextProvider));
    // A single cached crypt instance is shared by the remote config repository, the remote user
    // repository and the application use case.
    this.provideCryptProvider = ScopedProvider.create(CryptModule_ProvideCryptFactory.create(builder.cryptModule));
    this.provideConfigRemoteRepositoryProvider =
        ScopedProvider.create(
            ConfigModule_ProvideConfigRemoteRepositoryFactory.create(
                builder.configModule, provideCryptProvider));
    // Combines the local and remote config repositories, which is why both providers are assigned
    // on the lines above.
    this.provideConfigUseCaseProvider =
        ScopedProvider.create(
            ConfigModule_ProvideConfigUseCaseFactory.create(
                builder.configModule,
                provideLocalConfigRepositoryProvider,
                provideConfigRemoteRepositoryProvider));
    this.provideUserLocalRepositoryProvider =
        ScopedProvider.create(
            UserModule_ProvideUserLocalRepositoryFactory.create(
                builder.userModule, provideContextProvider));
    this.provideUserRemoteRepositoryProvider =
        ScopedProvider.create(
            UserModule_ProvideUserRemoteRepositoryFactory.create(
                builder.userModule, provideCryptProvider));
    // Needs both user repositories, so it must follow the two providers assigned just above.
    this.provideUserUseCaseProvider =
        ScopedProvider.create(
            UserModule_ProvideUserUseCaseFactory.create(
                builder.userModule,
                provideUserLocalRepositoryProvider,
                provideUserRemoteRepositoryProvider));
    // Must precede the application use case, which receives this provider together with the crypt
    // provider.
    this.provideApplicationRepositoryProvider =
        ScopedProvider.create(
            ApplicationModule_ProvideApplicationRepositoryFactory.create(builder.applicationModule));
    this.provideApplicationUseCaseProvider =
        ScopedProvider.create(
            ApplicationModule_ProvideApplicationUseCaseFactory.create(
                builder.applicationModule,
                provideApplicationRepositoryProvider,
                provideCryptProvider));
    this.provideSettingsRepositoryProvider =
        ScopedProvider.create(
            SettingsModule_ProvideSettingsRepositoryFactory.create(
                builder.settingsModule, provideContextProvider));
    // Receives the settings repository provider built on the line before.
    this.provideSettingsUseCaseProvider =
        ScopedProvider.create(
            SettingsModule_ProvideSettingsUseCaseFactory.create(
                builder.settingsModule, provideSettingsRepositoryProvider));
    this.provideClientUseCaseProvider =
        ScopedProvider.create(
            ClientModule_ProvideClientUseCaseFactory.create(
                builder.clientModule, provideContextProvider));
    // The controller takes all eight use case providers, so it can only be created after every one
    // of them is assigned. Because each of those providers is scoped, the controller shares the
    // same use case instances that the getters return.
    this.provideApplicationControllerProvider =
        ScopedProvider.create(
            ApplicationModule_ProvideApplicationControllerFactory.create(
                builder.applicationModule,
                provideAdsUseCaseProvider,
                provideAnalyticsUseCaseProvider,
                provideEventUseCaseProvider,
                provideConfigUseCaseProvider,
                provideUserUseCaseProvider,
                provideApplicationUseCaseProvider,
                provideSettingsUseCaseProvider,
                provideClientUseCaseProvider));
    // Connects the application's injected members to the controller provider.
    this.vpnApplicationMembersInjector =
        VpnApplication_MembersInjector.create(provideApplicationControllerProvider);
  }

  /**
   * Every call assigns the same cached controller, so injecting twice, or into two applications,
   * shares one controller instance.
   */
  @Override
  public void inject(VpnApplication application) {
    vpnApplicationMembersInjector.injectMembers(application);
  }

  @Override
  public IAdsUseCase getAdsUseCase() {
    // The first call builds the context and then the ads use case; later calls return the cached
    // pair.
    return provideAdsUseCaseProvider.get();
  }

  @Override
  public IAnalyticsUseCase getAnalyticsUseCase() {
    return provideAnalyticsUseCaseProvider.get();
  }

  @Override
  public IEventUseCase getEventUseCase() {
    return provideEventUseCaseProvider.get();
  }

  @Override
  public IApplicationUseCase getApplicationUseCase() {
    return provideApplicationUseCaseProvider.get();
  }

  @Override
  public IConfigUseCase getConfigUseCase() {
    return provideConfigUseCaseProvider.get();
  }

  @Override
  public IUserUseCase getUserUseCase() {
    return provideUserUseCaseProvider.get();
  }

  @Override
  public ISettingsUseCase getSettingsUseCase() {
    return provideSettingsUseCaseProvider.get();
  }

  @Override
  public IClientUseCase getClientUseCase() {
    return provideClientUseCaseProvider.get();
  }

  /**
   * Holds module instances until build. A setter may be called more than once; the last value
   * wins, and each setter returns the builder for chaining.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private AdsModule adsModule;

    private AnalyticsModule analyticsModule;

    private EventModule eventModule;

    private ConfigModule configModule;

    private CryptModule cryptModule;

    private UserModule userModule;

    private SettingsModule settingsModule;

    private ClientModule clientModule;

    private Builder() {}

    /**
     * Seven modules are mandatory: if one is missing, build throws IllegalStateException naming
     * that module's class. The checks run in a fixed order, so with nothing set the application
     * module is reported first, then ads, analytics, config, user, settings and client.
     */
    public ApplicationComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (adsModule == null) {
        throw new IllegalStateException(AdsModule.class.getCanonicalName() + " must be set");
      }
      if (analyticsModule == null) {
        throw new IllegalStateException(
            AnalyticsModule.class.getCanonicalName() + " must be set");
      }
      // The event and crypt modules are the only ones that fall back to a fresh default instance
      // when none was set.
      if (eventModule == null) {
        this.eventModule = new EventModule();
      }
      if (configModule == null) {
        throw new IllegalStateException(ConfigModule.class.getCanonicalName() + " must be set");
      }
      if (cryptModule == null) {
        this.cryptModule = new CryptModule();
      }
      if (userModule == null) {
        throw new IllegalStateException(UserModule.class.getCanonicalName() + " must be set");
      }
      if (settingsModule == null) {
        throw new IllegalStateException(
            SettingsModule.class.getCanonicalName() + " must be set");
      }
      if (clientModule == null) {
        throw new IllegalStateException(ClientModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, so once a module has been
     * supplied it cannot be cleared back to unset.
     */
    public Builder cryptModule(CryptModule cryptModule) {
      this.cryptModule = Preconditions.checkNotNull(cryptModule);
      return this;
    }

    public Builder adsModule(AdsModule adsModule) {
      this.adsModule = Preconditions.checkNotNull(adsModule);
      return this;
    }

    public Builder analyticsModule(AnalyticsModule analyticsModule) {
      this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
      return this;
    }

    public Builder eventModule(EventModule eventModule) {
      this.eventModule = Preconditions.checkNotNull(eventModule);
      return this;
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder configModule(ConfigModule configModule) {
      this.configModule = Preconditions.checkNotNull(configModule);
      return this;
    }

    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder settingsModule(SettingsModule settingsModule) {
      this.settingsModule = Preconditions.checkNotNull(settingsModule);
      return this;
    }

    public Builder clientModule(ClientModule clientModule) {
      this.clientModule = Preconditions.checkNotNull(clientModule);
      return this;
    }
  }
}
