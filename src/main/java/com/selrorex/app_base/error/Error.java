/*
 * Base error holding a bit-flag code and optional data whose meaning each subclass defines.
 */
package com.selrorex.app_base.error;

import android.support.annotation.Nullable;

public abstract class Error {

    public static final int CODE_NONE = 0;

    private final int code;

    private final Object data;

    public Error(int code, @Nullable Object data) {
        this.code = code;
        this.data = data;
    }

    public final int code() {
        return code;
    }

    @Nullable
    public Object data() {
        return data;
    }

    /**
     * True when all given bits are set: code 3 contains 1 and 2 but not 4, and contains(0) is
     * always true.
     */
    public final boolean contains(int code) {
        return (this.code & code) == code;
    }

}
