package com.selrorex.app_base.crypt;

import android.support.annotation.NonNull;

/**
 * Encrypts and decrypts the text exchanged with the servers; a failure throws.
 */
public interface ICrypt {

    @NonNull
    String encrypt(@NonNull String text) throws Exception;

    /**
     * Must reverse encrypt: decrypt(encrypt(t)) returns t.
     */
    @NonNull
    String decrypt(@NonNull String text) throws Exception;

}
