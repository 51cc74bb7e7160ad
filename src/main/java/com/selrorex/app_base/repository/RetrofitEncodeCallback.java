/*
 * Bridges a Retrofit call that returns raw text to a typed ResponseCallback: the body is decrypted
 * with ICrypt and then parsed by the given Gson into clz.
 */
package com.selrorex.app_base.repository;

import android.support.annotation.NonNull;

import com.selrorex.app_base.crypt.ICrypt;
import com.google.gson.Gson;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class RetrofitEncodeCallback<T> implements Callback<ResponseBody> {
    private final ResponseCallback<T> callback;
    private final Gson gson;
    private final ICrypt crypt;
    private final Class<T> clz;

    RetrofitEncodeCallback(@NonNull ICrypt crypt, @NonNull Gson gson, @NonNull Class<T> clz, @NonNull ResponseCallback<T> callback) {
        this.crypt = crypt;
        this.gson = gson;
        this.clz = clz;
        this.callback = callback;
    }

    @Override
    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
        try {
            // Every failure in this chain goes to onError instead of escaping. That covers a null
            // body, which Retrofit returns for non-2xx responses, an I/O error while reading, a
            // decrypt failure, and any JSON or mapper exception. string() reads the whole body and
            // closes it.
            callback.onSuccess(gson.fromJson(crypt.decrypt(response.body().string()), clz));
        } catch (Exception e) {
            callback.onError(e);
        }
    }

    @Override
    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
        callback.onError(t);
    }
}
