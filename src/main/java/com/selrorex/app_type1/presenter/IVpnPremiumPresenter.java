/*
 * Premium VPN screen contract, adding nullable username and password input to the shared VPN
 * presenter calls.
 */
package com.selrorex.app_type1.presenter;

import android.support.annotation.Nullable;

public interface IVpnPremiumPresenter extends IVpnPresenter {
    void username(@Nullable String username);

    void password(@Nullable String password);
}
