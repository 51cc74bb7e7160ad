/*
 * App event that triggers a list of actions: each event has a non-null name and a non-null action
 * array, and the name comes from a fixed set covering screen views, user clicks, rating choices,
 * VPN state changes, the timer and referrer installs.
 */
package com.selrorex.app_base.model;

import android.support.annotation.NonNull;

public interface IEvent {

    @NonNull
    Name name();

    @NonNull
    IAction[] actions();

    enum Name {
        SHOW_MAIN_VIEW,
        SHOW_SETTINGS_VIEW,
        SHOW_PREMIUM_ACCOUNT_VIEW,
        SHOW_LOCATION_VIEW,
        LOCATION_SELECTED,
        ADD_MORE_LOCATIONS_CLICKED,
        RATE_YES_SELECTED,
        RATE_LATER_SELECTED,
        VPN_CONNECTED,
        VPN_DISCONNECTED,
        SHARE_CLICKED,
        WHAT_IS_MY_IP_CLICKED,
        ENCOURAGE_US_CLICKED,
        RENEW_FREE_SESSION_CLICKED,
        REMOVE_TIMER_CLICKED,
        REMOVE_TIMER_DIALOG_LOADED,
        REMOVE_TIMER_SHARE_CLICKED,
        TIMER_REMOVED,
        INSTALLED_FROM_REFERRER,
    }

}
