/*
 * Wraps the Google Mobile Ads SDK objects behind the app's ad view interfaces, for providers of
 * type AD_MOB only. createBanner and createInterstitial build a wrapper around a fresh SDK view
 * for the provider's unit id, and return null for any other provider type. Each wrapper turns SDK
 * AdListener callbacks into calls on one nullable app listener, passing itself as the source. The
 * banner also tracks its loaded and opened state against window attachment, so the listener hears
 * opened and closed as the view appears on and leaves the screen.
 */
package com.selrorex.app;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.selrorex.app_base.interactor.IAdsUseCase;
import com.selrorex.app_base.model.IAd;
import com.selrorex.app_base.model.IAdProvider;
import com.selrorex.app_base.model.IAdView;
import com.selrorex.app_base.model.IBannerAdView;
import com.selrorex.app_base.model.IInterstitialAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdsDelegate implements IAdsUseCase.Delegate {
    @Nullable
    @Override
    public IBannerAdView createBanner(@NonNull Context context, @NonNull IAdProvider provider) {
        // Only AD_MOB yields a view; any other provider type falls through to null, so callers
        // must cope with getting no banner.
        if (IAdProvider.Type.AD_MOB == provider.type()) {
            return new AdMobBannerView(context, provider.unitId());
        }

        return null;
    }

    @Nullable
    @Override
    public IInterstitialAdView createInterstitial(@NonNull Context context, @NonNull IAdProvider provider) {
        // Same rule as createBanner: a non-AD_MOB provider produces null rather than an exception.
        if (IAdProvider.Type.AD_MOB == provider.type()) {
            return new AdMobInterstitialView(context, provider.unitId());
        }

        return null;
    }

    /**
     * Shared base holding the SDK object and one AdRequest built at construction and reused by
     * every load() call; providerType is final, so no subclass can report another provider.
     */
    abstract class AdMobView<T> implements IAdView {
        final AdRequest adRequest = new AdRequest.Builder().build();
        final T ad;

        AdMobView(T ad) {
            this.ad = ad;
        }

        @NonNull
        @Override
        public final IAdProvider.Type providerType() {
            return IAdProvider.Type.AD_MOB;
        }
    }

    /**
     * Forwards each SDK callback to the current listener with this wrapper as its argument; with
     * no listener set the event is dropped, not queued, so setListener should precede load().
     */
    final class AdMobInterstitialView extends AdMobView<InterstitialAd> implements IInterstitialAdView {
        @Nullable
        private IInterstitialAdView.Listener listener;

        public AdMobInterstitialView(@NonNull Context context, String unitId) {
            super(new InterstitialAd(context));
            ad.setAdUnitId(unitId);

            ad.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {
                    if (listener != null) {
                        listener.onLoaded(AdMobInterstitialView.this);
                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    if (listener != null) {
                        listener.onError(AdMobInterstitialView.this);
                    }
                }

                @Override
                public void onAdOpened() {
                    if (listener != null) {
                        listener.onOpened(AdMobInterstitialView.this);
                    }
                }

                // Leaving the application after a tap on the ad is what this wrapper reports as a
                // click; no other callback maps to onClicked.
                @Override
                public void onAdLeftApplication() {
                    if (listener != null) {
                        listener.onClicked(AdMobInterstitialView.this);
                    }
                }

                @Override
                public void onAdClosed() {
                    if (listener != null) {
                        listener.onClosed(AdMobInterstitialView.this);
                    }
                }
            });
        }

        @NonNull
        @Override
        public IAd.Type type() {
            return IAd.Type.INTERSTITIAL;
        }

        @Override
        public void setListener(@Nullable IInterstitialAdView.Listener listener) {
            this.listener = listener;
        }

        @Override
        public void load() {
            ad.loadAd(adRequest);
        }

        @Override
        public boolean isLoading() {
            return ad.isLoading();
        }

        @Override
        public boolean isLoaded() {
            // Loaded state is read straight from the SDK object, unlike the banner, which keeps
            // its own flag.
            return ad.isLoaded();
        }

        @Override
        public void show() {
            ad.show();
        }
    }

    /**
     * Banner wrapper whose opened and closed events follow whether the SDK view is attached to a
     * window, with loading, pausing and resuming tied to the same attach state.
     */
    final class AdMobBannerView extends AdMobView<AdView> implements IBannerAdView {
        @Nullable
        private IBannerAdView.Listener listener;
        /**
         * True from a successful load until the next load() call or a load failure; isLoaded()
         * returns it, and the attach listener needs it before it reports opened.
         */
        private boolean loaded;
        /**
         * Set from a reported opened until its closed, so a reload of a shown banner (a refresh or
         * another load) is not reported opened again.
         */
        private boolean opened;

        AdMobBannerView(@NonNull Context context, String unitId) {
            super(new AdView(context));
            ad.setAdUnitId(unitId);

            // The size is picked once, from the display at construction, and is not recomputed
            // after rotation.
            ad.setAdSize(calculateBannerSize(context));
            ad.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {
                    loaded = true;

                    // A load can finish while the view is off screen; pausing it there keeps it
                    // idle until onViewAttachedToWindow resumes it.
                    if (!ViewCompat.isAttachedToWindow(ad)) {
                        ad.pause();
                    }

                    if (listener != null) {
                        listener.onLoaded(AdMobBannerView.this);
                        // onLoaded fires on every load, refreshes included, but onOpened only when
                        // the banner is on screen and not yet reported open; a banner loaded while
                        // detached gets its onOpened from the attach listener instead.
                        if (!opened && ViewCompat.isAttachedToWindow(ad)) {
                            opened = true;
                            listener.onOpened(AdMobBannerView.this);
                        }
                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    loaded = false;
                    if (listener != null) {
                        listener.onError(AdMobBannerView.this);
                    }
                }

                @Override
                public void onAdLeftApplication() {
                    if (listener != null) {
                        listener.onClicked(AdMobBannerView.this);
                    }
                }
            });

            ad.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    ad.resume();
                    // Attaching before the ad has loaded reports nothing here; onAdLoaded then
                    // sends onOpened because the view is attached by that time.
                    if (listener != null && loaded) {
                        opened = true;
                        listener.onOpened(AdMobBannerView.this);
                    }

                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    ad.pause();
                    // The opened check pairs every onClosed with an earlier onOpened, so detaching
                    // a banner that was never shown stays silent.
                    if (listener != null && opened) {
                        opened = false;
                        listener.onClosed(AdMobBannerView.this);
                    }
                }
            });
        }

        @NonNull
        @Override
        public IAd.Type type() {
            return IAd.Type.BANNER;
        }

        @Override
        public void setListener(@Nullable IBannerAdView.Listener listener) {
            this.listener = listener;
        }

        @Override
        public void load() {
            // Cleared before the request so isLoaded() is false while a new ad is fetched, and an
            // attach during that fetch does not report opened.
            loaded = false;
            ad.loadAd(adRequest);
        }

        @Override
        public boolean isLoading() {
            return ad.isLoading();
        }

        @Override
        public boolean isLoaded() {
            return loaded;
        }

        @NonNull
        @Override
        public View banner() {
            // The SDK view itself is what callers add to their layout; attaching and detaching it
            // drives the opened and closed events above.
            return ad;
        }

        @NonNull
        private AdSize calculateBannerSize(@NonNull Context context) {
            DisplayMetrics dm = new DisplayMetrics();
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
            // Compares the medium rectangle's pixel height with the screen height: at density 2
            // its 250 dp height is 500 px, so on a 1280 px tall screen the ratio is 0.39 and the
            // rectangle is kept, while on a 1000 px screen it is 0.5 and the smart banner is used.
            return (AdSize.MEDIUM_RECTANGLE.getHeight() * dm.density / dm.heightPixels > 0.4f ? AdSize.SMART_BANNER : AdSize.MEDIUM_RECTANGLE);
        }
    }
}
