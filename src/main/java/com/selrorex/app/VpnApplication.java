/*
 * Application entry point that builds the dependency graph at process start and supplies the app's
 * own pieces to it. onCreate fills the component's modules with the ads delegate, a client
 * delegate and constant default user, settings and config objects, then injects the controller and
 * starts it. boot() and referrer() reach use cases through the same component, so they rely on
 * onCreate having run first. ClientDelegate is how the client use case opens bundled configs,
 * reads server ports, posts or clears notifications and brings up MainActivity.
 */
package com.selrorex.app;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.webkit.WebView;

import com.selrorex.app.di.component.ApplicationComponent;
import com.selrorex.app.di.component.DaggerApplicationComponent;
import com.selrorex.app.di.module.AdsModule;
import com.selrorex.app.di.module.AnalyticsModule;
import com.selrorex.app.di.module.ApplicationModule;
import com.selrorex.app.di.module.ClientModule;
import com.selrorex.app.di.module.ConfigModule;
import com.selrorex.app.di.module.CryptModule;
import com.selrorex.app.di.module.EventModule;
import com.selrorex.app.di.module.SettingsModule;
import com.selrorex.app.di.module.UserModule;
import com.selrorex.app.view.MainActivity;
import com.selrorex.app_base.IApplicationDelegate;
import com.selrorex.app_base.data.AdProvider;
import com.selrorex.app_base.data.BannerAd;
import com.selrorex.app_base.data.InterstitialAd;
import com.selrorex.app_base.data.Traffic;
import com.selrorex.app_base.interactor.IClientUseCase;
import com.selrorex.app_base.model.IAdProvider;
import com.selrorex.app_base.model.IBannerAd;
import com.selrorex.app_base.model.IConfig;
import com.selrorex.app_base.model.IEvent;
import com.selrorex.app_base.model.IInterstitialAd;
import com.selrorex.app_base.model.ILocation;
import com.selrorex.app_base.model.ISettings;
import com.selrorex.app_base.model.ITraffic;
import com.selrorex.app_base.model.IUser;
import com.selrorex.app_base.model.Protocol;
import com.selrorex.app_base.model.VpnType;
import com.selrorex.app_base.repository.ResponseCallback;
import com.selrorex.app_base.utils.LoggerUtils;
import com.selrorex.app_type1.controller.IApplicationController;

import de.blinkt.openvpn.core.VpnStatus;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public final class VpnApplication extends Application implements IApplicationDelegate {

    /**
     * Shared by the free-session warning's show and close, so posting again replaces the existing
     * warning and closing cancels whichever one is showing.
     */
    private static final int NOT_FINISH_SESSION_NOTIFICATION_ID = 121;

    /**
     * Null until component.inject(this) in onCreate; VpnApplication_MembersInjector sets it from
     * the same package, so it cannot be private, and controller.start() must come after injection.
     */
    @SuppressWarnings("NullableProblems")
    @Inject
    protected IApplicationController controller;

    private ApplicationComponent component;

    @Override
    public void onCreate() {
        super.onCreate();

        // Logger setup and web view debugging run only on debuggable builds, as decided by
        // isDebug().
        if (isDebug()) {
            // Initialize default logger.
            LoggerUtils.init("vpn_speed_logger");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Allow debug web view on android 4.4+
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }

        // Get device {@link Settings#Secure#ANDROID_ID}
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        // Initialize {@link ApplicationComponent} with modules.
        component = DaggerApplicationComponent.builder()
                .cryptModule(new CryptModule())
                .adsModule(new AdsModule(new AdsDelegate()))
                .analyticsModule(new AnalyticsModule("android_speed"))
                .eventModule(new EventModule())
                .applicationModule(new ApplicationModule(this, deviceId))
                .configModule(new ConfigModule(new DefaultConfig()))
                .userModule(new UserModule("vpn_speed", "android" + Build.VERSION.RELEASE, deviceId, new DefaultUser()))
                .settingsModule(new SettingsModule(new DefaultSettings()))
                .clientModule(new ClientModule(new ClientDelegate()))
                .build();

        // Inject current {@link Application}.
        component.inject(this);

        // Start application.
        controller.start();
    }

    /**
     * Reads settings from the settings use case, not DefaultSettings directly; DefaultSettings
     * reports connectOnBoot as true, so with those defaults a boot starts a connection.
     */
    @Override
    public void boot() {
        // Init boot actions.
        if (component.getSettingsUseCase().settings().connectOnBoot()) {
            component.getClientUseCase().connect();
        }
    }

    /**
     * Save referrer.
     *
     * @param referrer install referrer
     */
    @Override
    public void referrer(@NonNull String referrer) {
        component.getUserUseCase().referrer(referrer, new ResponseCallback<Integer>() {
            @Override
            public void onSuccess(@NonNull Integer code) {
                // The use case answers with an HTTP status code; only 200 sends the
                // installed-from-referrer event, every code is logged, and a failure only prints
                // its stack trace.
                if (HttpURLConnection.HTTP_OK == code) {
                    // Send referrer installed event.
                    component.getEventUseCase().event(IEvent.Name.INSTALLED_FROM_REFERRER);
                }
                LoggerUtils.debug("UserUseCase<referrer<onSuccess>>: " + code);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
            }
        });
    }

    @NonNull
    public ApplicationComponent getComponent() {
        return component;
    }

    private boolean isDebug() {
        // Tests the debuggable bit of the manifest flags, so a release build with that bit cleared
        // skips the debug-only setup.
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Bridge through which the client use case reaches app resources, notifications and the main
     * screen, using the application as its context.
     */
    final class ClientDelegate implements IClientUseCase.Delegate {

        @NonNull
        @Override
        public InputStreamReader openFreeConfig() {
            // Decodes the raw resource with the platform default charset; the reader is not closed
            // here, so closing it falls to whoever receives it.
            return new InputStreamReader(getResources().openRawResource(R.raw.free));
        }

        @NonNull
        @Override
        public InputStreamReader openPremiumConfig() {
            return new InputStreamReader(getResources().openRawResource(R.raw.premium));
        }

        @NonNull
        @Override
        public String udpFreeServerPort() {
            // Ports are returned as string literals; free and premium each have their own UDP and
            // TCP value.
            return "1195";
        }

        @NonNull
        @Override
        public String tcpFreeServerPort() {
            return "591";
        }

        @NonNull
        @Override
        public String udpPremiumServerPort() {
            return "1194";
        }

        @NonNull
        @Override
        public String tcpPremiumServerPort() {
            return "443";
        }

        @Override
        public void showFreeSessionWarningNotification(long timeLeftMillis) {
            // On show warning not finished session.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(VpnApplication.this);
            // toMinutes truncates, so 599999 ms left shows as 9 minutes and anything under 60000
            // ms shows as 0.
            String notificationText = getResources().getString(R.string.warning_free_session_ended,
                    TimeUnit.MILLISECONDS.toMinutes(timeLeftMillis));

            notificationBuilder
                    .setSmallIcon(android.R.drawable.stat_sys_warning)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                    .setContentTitle("Warning")
                    .setContentText(notificationText)
                    .setTicker(notificationText)
                    .setAutoCancel(true);

            Intent notificationIntent = new Intent(VpnApplication.this, MainActivity.class);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 0 with FLAG_UPDATE_CURRENT means a matching PendingIntent already held
            // by the system is reused with this intent's extras replaced.
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    VpnApplication.this,
                    0,
                    notificationIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            notificationBuilder.setContentIntent(pendingIntent);
            NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            // Posting under the fixed id replaces an earlier warning instead of stacking a second
            // one.
            nm.notify(NOT_FINISH_SESSION_NOTIFICATION_ID, notificationBuilder.build());
        }

        @Override
        public void closeFreeSessionWarningNotification() {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.cancel(NOT_FINISH_SESSION_NOTIFICATION_ID);
        }

        @Override
        public void showMainView() {
            Intent intent = new Intent(VpnApplication.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The application context has no task of its own, so FLAG_ACTIVITY_NEW_TASK is needed;
            // CLEAR_TOP removes activities above an existing MainActivity in its task.
            startActivity(intent);
        }

        /**
         * Builds, without posting, an ongoing notification the user cannot swipe away;
         * setOnlyAlertOnce keeps repeated status updates from alerting again.
         */
        @Override
        public Notification createVpnStatusNotification(String msg, String tickerText, long when,
                                                        VpnStatus.ConnectionStatus status) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(VpnApplication.this);
            builder.setContentTitle(getString(R.string.app_name));
            builder.setContentText(msg);
            builder.setOnlyAlertOnce(true);
            builder.setOngoing(true);

            builder.setSmallIcon(R.drawable.ic_notification);
            builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));

            // A when of 0 leaves the builder's own timestamp in place instead of showing the
            // epoch.
            if (when != 0) {
                builder.setWhen(when);
            }
            // Null or empty ticker text is skipped, leaving no ticker.
            if (!TextUtils.isEmpty(tickerText)) {
                builder.setTicker(tickerText);
            }

            //Create intent for notification content
            Intent intent = new Intent(getBaseContext(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent notifyPendingIntent = PendingIntent.getActivity(VpnApplication.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(notifyPendingIntent);

            return builder.build();
        }
    }

    /**
     * Fallback user: a FREE account with no username or password and the session timer on.
     */
    final class DefaultUser implements IUser {

        @NonNull @Override public VpnType type() {
            return VpnType.FREE;
        }

        @Nullable @Override public String username() {
            return null;
        }

        @Nullable @Override public String password() {
            return null;
        }

        @Override public boolean timerEnabled() {
            return true;
        }

        @NonNull @Override public ITraffic traffic() {
            // Each call returns a new Traffic object, so nothing is shared between calls.
            return new Traffic();
        }
    }

    final class DefaultSettings implements ISettings {
        private static final String FORMAT_VERSION = "%s-%d";

        @Override
        public boolean oneClickConnect() {
            return false;
        }

        @Override
        public boolean connectOnBoot() {
            return true;
        }

        @NonNull
        @Override
        public Protocol protocol() {
            return Protocol.UDP;
        }

        @NonNull
        @Override
        public String version() {
            // Locale.ENGLISH keeps ASCII digits whatever the device locale; the result is
            // "1.1-14".
            return String.format(Locale.ENGLISH, FORMAT_VERSION, "1.1", 14);
        }
    }

    /**
     * Fallback configuration made of constants; the locations and events lists are null.
     */
    final class DefaultConfig implements IConfig {
        @NonNull @Override public String[] domains() {
            return new String[] {
                    "https://settings-host.example",
            };
        }

        @NonNull
        @Override
        public String userServiceDomain() {
            return "https://accounts-host.example";
        }

        @NonNull @Override
        public String premiumAccountUrl() {
            return "https://settings-host.example";
        }

        @NonNull @Override
        public String whatIsMyIpUrl() {
            return "https://www.iplocation.net/find-ip-address";
        }

        @Nullable @Override
        public String analyticsId() {
            return "YOUR_ANALYTICS_ID";
        }

        /**
         * No location lists are given here; null rather than an empty array, so readers must check
         * for null.
         */
        @Nullable @Override public ILocation[] freeLocations() {
            return null;
        }

        @Nullable @Override public ILocation[] fullLocations() {
            return null;
        }

        @Nullable @Override public ILocation[] premiumLocations() {
            return null;
        }

        @Override
        public long loadIntervalMillis() {
            // 3600000 ms is one hour, the same value as the free session length.
            return 3600000L;
        }

        @Override
        public long freeSessionDurationMillis() {
            return 3600000L;
        }

        @Override
        public long freeSessionWarningMillis() {
            // 600000 ms; toMinutes in showFreeSessionWarningNotification turns that many
            // milliseconds into 10.
            return 600000L;
        }

        @Override
        public long askRateDelayMillis() {
            // 432000000 ms is five days.
            return 432000000L;
        }
        @Nullable
        @Override
        public IBannerAd bannerAd() {
            // A new BannerAd is built on every call with one AD_MOB provider, the only type
            // AdsDelegate turns into a banner view.
            BannerAd banner = new BannerAd();
            banner.providers(new IAdProvider[] {
                    new AdProvider(IAdProvider.Type.AD_MOB, "YOUR_BANNER_AD_UNIT_ID", 1),
            });

            return banner;
        }

        @Nullable
        @Override
        public IInterstitialAd interstitialAd() {
            InterstitialAd interstitial = new InterstitialAd();
            // 300000 ms, that is five minutes, is set as the interstitial's minimum interval.
            interstitial.minIntervalMillis(300000L);
            interstitial.providers(new IAdProvider[] {
                    new AdProvider(IAdProvider.Type.AD_MOB, "YOUR_INTERSTITIAL_AD_UNIT_ID", 1),
            });

            return interstitial;
        }

        @Nullable
        @Override
        public IEvent[] events() {
            return null;
        }
    }
}
