/*
 * Connection failure error whose codes are single bits, so several can be combined and tested with
 * contains.
 */
package com.selrorex.app_base.error;

import android.support.annotation.Nullable;

public final class ConnectionError extends Error {

    public static final int CODE_AUTHENTICATION_FAILED = 1;
    public static final int CODE_FREE_SESSION_ENDED = 1 << 1;

    public ConnectionError(int code) {
        super(code, null);
    }

    public ConnectionError(int code, @Nullable Object data) {
        super(code, data);
    }

}
