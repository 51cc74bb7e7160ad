/*
 * Main screen contract with lifecycle calls and an app-launch hook.
 */
package com.selrorex.app_type1.presenter;

public interface IMainPresenter {
    void create();

    void start();

    void stop();

    void destroy();

    void onAppLaunched();
}
