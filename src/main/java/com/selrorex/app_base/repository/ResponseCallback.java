/*
 * Result channel: onSuccess receives a non-null result, and onError receives a non-null Throwable.
 */
package com.selrorex.app_base.repository;

import android.support.annotation.NonNull;

public interface ResponseCallback<T> {
    void onSuccess(@NonNull T result);

    void onError(@NonNull Throwable error);
}
