/*
 * Free VPN screen contract, adding timer renewal and removal to the shared VPN presenter calls.
 */
package com.selrorex.app_type1.presenter;

public interface IVpnFreePresenter extends IVpnPresenter {
    void renewTimer();

    void removeTimer();
}
