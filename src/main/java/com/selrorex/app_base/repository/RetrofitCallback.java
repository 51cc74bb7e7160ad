/*
 * Base Retrofit callback for raw ResponseBody calls. It holds the ResponseCallback and sends every
 * transport failure to onError; onFailure is final, so subclasses only supply onResponse.
 */
package com.selrorex.app_base.repository;

import android.support.annotation.NonNull;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;

abstract class RetrofitCallback<T> implements Callback<ResponseBody> {
    protected final ResponseCallback<T> callback;

    RetrofitCallback(@NonNull ResponseCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
        callback.onError(t);
    }
}
