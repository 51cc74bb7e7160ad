package com.selrorex.app_base.crypt;

import android.support.annotation.NonNull;
import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES with the key shared with the servers; the cipher text travels as Base64 without line breaks.
 */
public final class Crypt implements ICrypt {

    private static final String ALGORITHM = "AES";
    /**
     * Its UTF-8 bytes form the AES key, so it must stay 16, 24 or 32 bytes long or init throws.
     */
    private static final String KEY = "fvpn-shared-key!";

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    @NonNull
    @Override
    public String encrypt(@NonNull String text) throws Exception {
        return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(UTF_8)), Base64.NO_WRAP);
    }

    @NonNull
    @Override
    public String decrypt(@NonNull String text) throws Exception {
        // Malformed Base64 throws IllegalArgumentException. A wrong key or bad padding throws from
        // doFinal.
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(text, Base64.NO_WRAP)), UTF_8);
    }

    /**
     * The AES cipher with the shared key, for Cipher.ENCRYPT_MODE or Cipher.DECRYPT_MODE.
     */
    public static Cipher cipher(int mode) throws Exception {
        // A new Cipher is made per call because Cipher instances hold state and are not
        // thread-safe. A bare "AES" leaves mode and padding to the provider default.
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(mode, new SecretKeySpec(KEY.getBytes(UTF_8), ALGORITHM));
        return cipher;
    }
}
