/*
 * Adds to IVpnView a timer that may be locked or hidden, a tick carrying a long time, and an
 * optional banner.
 */
package com.selrorex.app_type1.view;

import android.support.annotation.Nullable;

import com.selrorex.app_base.model.IBannerAdView;

public interface IVpnFreeView extends IVpnView {

    void timer(boolean locked, boolean visible);

    void timerTick(long time);

    void showBanner(@Nullable IBannerAdView banner);
}
