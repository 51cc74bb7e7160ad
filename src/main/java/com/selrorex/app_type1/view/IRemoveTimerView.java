/*
 * Navigable view that can show loading, show content from a URL with seconds and count values, and
 * close.
 */
package com.selrorex.app_type1.view;

import android.support.annotation.NonNull;

public interface IRemoveTimerView extends IView {

    void showLoading();

    void showContent(@NonNull String url, int seconds, int count);

    void close();

}
