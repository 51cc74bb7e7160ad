/*
 * Manages one banner and one interstitial ad view: ads() stores the ad configs and preloads a view
 * for each, built through the delegate from the first provider listed. Opened and clicked events
 * from either view are relayed to every registered observer in registration order.
 * showInterstitial throttles display by the interstitial's minimum interval unless forced, then
 * shows the loaded view or loads one and shows it when loading ends. After an interstitial closes
 * it is reloaded, so the next show can be immediate.
 */
package com.selrorex.app_base.interactor;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.selrorex.app_base.model.IAdProvider;
import com.selrorex.app_base.model.IBannerAd;
import com.selrorex.app_base.model.IBannerAdView;
import com.selrorex.app_base.model.IInterstitialAd;
import com.selrorex.app_base.model.IInterstitialAdView;

import java.util.LinkedHashSet;
import java.util.Set;

public final class AdsUseCase implements IAdsUseCase {

    /**
     * Ordered set: duplicates are ignored and observers are notified in registration order.
     */
    private final Set<IAdsUseCase.Observer> observers = new LinkedHashSet<>();

    private final Context context;
    private final Delegate delegate;

    @Nullable
    private IBannerAd bannerAd;
    @Nullable
    private IInterstitialAd interstitialAd;

    @Nullable
    private IBannerAdView bannerAdView;
    @Nullable
    private IInterstitialAdView interstitialAdView;

    /**
     * Wall-clock time of the last non-forced show that passed the interval check; it starts at 0,
     * so the first check passes once the clock exceeds the interval.
     */
    private long interstitialLastShowMillis;
    /**
     * Zero when no interstitial is configured, which turns the throttle off.
     */
    private long interstitialMinIntervalMillis;

    public AdsUseCase(@NonNull Context context, @NonNull Delegate delegate) {
        this.context = context;
        this.delegate = delegate;
    }

    /**
     * Preloading runs before the interval is read. The banner view is created only if none exists
     * yet, whereas the interstitial view is recreated on every call.
     */
    @Override
    public void ads(@Nullable IBannerAd banner, @Nullable IInterstitialAd interstitial) {
        this.bannerAd = banner;
        this.interstitialAd = interstitial;
        preloadBanner();
        preloadInterstitial();
        if (null != interstitial) {
            interstitialMinIntervalMillis = interstitial.minIntervalMillis();
        } else {
            interstitialMinIntervalMillis = 0L;
        }
    }

    @Override
    public void register(@NonNull Observer observer) {
        this.observers.add(observer);
    }

    @Override
    public void unregister(@NonNull Observer observer) {
        this.observers.remove(observer);
    }

    /**
     * Returns null without a config or without providers; only the first provider is used, and
     * each call builds a new view.
     */
    @Nullable
    @Override
    public IBannerAdView createBannerView() {
        if (null != bannerAd) {
            IAdProvider[] providers = bannerAd.providers();
            if (providers != null && providers.length > 0) {
                return delegate.createBanner(context, providers[0]);
            }
        }
        return null;
    }

    @Nullable
    @Override
    public IInterstitialAdView createInterstitialView() {
        if(null != interstitialAd) {
            IAdProvider[] providers = interstitialAd.providers();
            if (providers != null && providers.length > 0) {
                return delegate.createInterstitial(context, providers[0]);
            }
        }
        return null;
    }

    @Nullable
    @Override
    public IBannerAdView preloadedBanner() {
        return this.bannerAdView;
    }

    /**
     * Example: with a 60000 ms interval and a last show at 100000, a call at 130000 returns early,
     * and a call at 170000 proceeds and records 170000. A forced call skips the check and leaves
     * the recorded time unchanged.
     */
    @Override
    public void showInterstitial(boolean force) {
        if (!force) {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - interstitialLastShowMillis < interstitialMinIntervalMillis) {
                return;
            } else {
                interstitialLastShowMillis = currentTimeMillis;
            }
        }
        if (null != interstitialAdView) {
            if (interstitialAdView.isLoaded()) {
                interstitialAdView.show();
            } else {
                // Swaps in the show listener so the view shows itself once loading ends; load is
                // started only if none is in progress, so no second request is made.
                interstitialAdView.setListener(new InterstitialShowListener());
                if (!interstitialAdView.isLoading()) {
                    interstitialAdView.load();
                }
            }
        } else {
            // No view exists yet, for instance because none could be built at preload: try to
            // build one now and show it once loaded.
            interstitialAdView = createInterstitialView();
            if (null != interstitialAdView) {
                interstitialAdView.setListener(new InterstitialShowListener());
                interstitialAdView.load();
            }
        }
    }

    /**
     * Later calls keep the existing banner view even when ads() supplies a new banner config.
     */
    private void preloadBanner() {
        if (null == bannerAdView) {
            bannerAdView = createBannerView();
            if (null != bannerAdView) {
                // Only open and click events are forwarded; load, error and close are ignored.
                bannerAdView.setListener(new IBannerAdView.Listener() {
                    @Override
                    public void onLoaded(@NonNull IBannerAdView adView) {
                    }

                    @Override
                    public void onError(@NonNull IBannerAdView adView) {

                    }

                    @Override
                    public void onOpened(@NonNull IBannerAdView adView) {
                        for (Observer observer : observers) {
                            observer.onAdOpened(adView);
                        }
                    }

                    @Override
                    public void onClicked(@NonNull IBannerAdView adView) {
                        for (Observer observer : observers) {
                            observer.onAdClicked(adView);
                        }
                    }

                    @Override
                    public void onClosed(@NonNull IBannerAdView adView) {

                    }
                });
                bannerAdView.load();
            }
        }
    }

    private void preloadInterstitial() {
        interstitialAdView = createInterstitialView();
        if (null != interstitialAdView) {
            interstitialAdView.setListener(new InterstitialPreloadListener());
            interstitialAdView.load();
        }
    }

    /**
     * Default interstitial listener: forwards open and click events and reloads the view after it
     * closes, so it is ready for the next show.
     */
    class InterstitialPreloadListener implements IInterstitialAdView.Listener {
        @Override
        public void onLoaded(@NonNull IInterstitialAdView adView) {

        }

        @Override
        public void onError(@NonNull IInterstitialAdView adView) {

        }

        @Override
        public void onOpened(@NonNull IInterstitialAdView adView) {
            for (Observer observer : observers) {
                observer.onAdOpened(adView);
            }
        }

        @Override
        public void onClicked(@NonNull IInterstitialAdView adView) {
            for (Observer observer : observers) {
                observer.onAdClicked(adView);
            }
        }

        @Override
        public void onClosed(@NonNull IInterstitialAdView adView) {
            adView.load();
        }
    }

    /**
     * Used when a show was requested before the view had loaded: it shows on load, and on close
     * hands back to the preload listener.
     */
    class InterstitialShowListener extends InterstitialPreloadListener {

        InterstitialShowListener() {
        }

        @Override
        public void onLoaded(@NonNull IInterstitialAdView adView) {
            super.onLoaded(adView);
            adView.show();
        }

        @Override
        public void onClosed(@NonNull IInterstitialAdView adView) {
            // Must run before the reload in super.onClosed; otherwise the finished reload would
            // show the ad again.
            adView.setListener(new InterstitialPreloadListener());
            super.onClosed(adView);
        }
    }
}
