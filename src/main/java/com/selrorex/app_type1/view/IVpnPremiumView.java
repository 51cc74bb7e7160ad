/*
 * Adds to IVpnView username and password values, either of which may be null.
 */
package com.selrorex.app_type1.view;

import android.support.annotation.Nullable;

public interface IVpnPremiumView extends IVpnView {

    void username(@Nullable String username);

    void password(@Nullable String password);
}
