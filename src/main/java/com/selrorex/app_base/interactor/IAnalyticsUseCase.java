/*
 * Analytics contract: set an id, record screens, and send events either as category, action and
 * label or as an action alone.
 */
package com.selrorex.app_base.interactor;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface IAnalyticsUseCase {

    void analyticsId(@Nullable String analyticsId);

    void screen(@Nullable String screenName);

    void event(@NonNull String category, @NonNull String action, @NonNull String label);

    void event(@NonNull String action);

}
