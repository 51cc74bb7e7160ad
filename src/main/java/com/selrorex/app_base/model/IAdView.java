/*
 * Ad view lifecycle: load() starts loading, and isLoaded() and isLoading() report progress, while
 * a listener typed to the view's own subtype receives click, close, error, open and load
 * callbacks.
 */
package com.selrorex.app_base.model;

import android.support.annotation.NonNull;

public interface IAdView extends IAdInfo {

    void load();

    boolean isLoaded();

    boolean isLoading();

    interface Listener<T extends IAdView> {

        void onClicked(@NonNull T adView);

        void onClosed(@NonNull T adView);

        void onError(@NonNull T adView);

        void onOpened(@NonNull T adView);

        void onLoaded(@NonNull T adView);

    }

}
