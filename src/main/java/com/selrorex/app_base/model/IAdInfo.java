/*
 * Reports which provider type and which ad kind an ad belongs to, both non-null.
 */
package com.selrorex.app_base.model;

import android.support.annotation.NonNull;

public interface IAdInfo {

    @NonNull
    IAdProvider.Type providerType();

    @NonNull
    IAd.Type type();

}
