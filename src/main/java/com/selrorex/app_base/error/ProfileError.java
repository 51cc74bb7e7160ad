/*
 * Profile validation error whose code is an OR of single-bit flags; credentials builds such a code
 * from a username and password.
 */
package com.selrorex.app_base.error;

import android.text.TextUtils;

public final class ProfileError extends Error {

    public static final int CODE_LOCATION_NOT_SELECTED = 1;
    public static final int CODE_USERNAME_EMPTY = 1 << 1;
    public static final int CODE_USERNAME_CONTAINS_SPACE = 1 << 2;
    public static final int CODE_PASSWORD_EMPTY = 1 << 3;
    public static final int CODE_PASSWORD_CONTAINS_SPACE = 1 << 4;


    private static final String SPACE = " ";
    /**
     * Each field adds at most one flag, because empty is checked before containing a space.
     * Example: an empty username and the password "a b" give 2 | 16 = 18, while zero means both
     * fields passed.
     */
    public static int credentials(String username, String password) {
        int code = CODE_NONE;
        if (TextUtils.isEmpty(username)) {
            code |= CODE_USERNAME_EMPTY;
        } else if (username.contains(SPACE)) {
            code |= CODE_USERNAME_CONTAINS_SPACE;
        }
        if (TextUtils.isEmpty(password)) {
            code |= CODE_PASSWORD_EMPTY;
        } else if (password.contains(SPACE)) {
            code |= CODE_PASSWORD_CONTAINS_SPACE;
        }
        return code;
    }

    public ProfileError(int code) {
        super(code, null);
    }

}
