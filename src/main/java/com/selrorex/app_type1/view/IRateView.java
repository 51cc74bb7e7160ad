/*
 * Navigable view whose only added callback asks for the Google Play rating screen.
 */
package com.selrorex.app_type1.view;

public interface IRateView extends IView {

    void showGooglePlayRateView();

}
