/*
 * Timer-removal screen contract with create, destroy and sharing a message.
 */
package com.selrorex.app_type1.presenter;

import android.support.annotation.NonNull;

public interface IRemoveTimerPresenter {
    void create();
    void destroy();
    void share(@NonNull String message);
}
