/*
 * Stores the current user in a private SharedPreferences file named after the package plus
 * "_user". Free and premium credentials live under separate keys, and the stored VpnType decides
 * which pair user() reads and user(User) writes. Because of that, saving one type never overwrites
 * the other type's credentials. Traffic limit and usage are stored as longs alongside them. Absent
 * values fall back to the supplied default user, or to zero for traffic.
 */
package com.selrorex.app_base.repository;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.selrorex.app_base.data.Traffic;
import com.selrorex.app_base.data.User;
import com.selrorex.app_base.model.ITraffic;
import com.selrorex.app_base.model.IUser;
import com.selrorex.app_base.model.VpnType;

public final class UserLocalRepository implements IUserLocalRepository {
    private static final String KEY_TYPE = "type";

    private static final String KEY_FREE_USERNAME = "free-username";
    private static final String KEY_FREE_PASSWORD = "free-password";

    private static final String KEY_PREMIUM_USERNAME = "premium-username";
    private static final String KEY_PREMIUM_PASSWORD = "premium-password";

    private static final String KEY_TIMER_ENABLED = "timer-enabled";
    private static final String KEY_TRAFFIC_LIMIT = "traffic-limit";
    private static final String KEY_TRAFFIC_USED = "traffic-used";

    private final SharedPreferences preferences;

    public UserLocalRepository(@NonNull Context context) {
        String name = context.getPackageName() + "_" + "user";
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Override
    public @NonNull
    User user(@NonNull IUser defaultUser) {
        User user = new User();

        // The type is stored as the enum name and defaults to the default user's type. A saved
        // name that no longer matches a VpnType constant makes valueOf throw.
        user.type(VpnType.valueOf(preferences.getString(KEY_TYPE, defaultUser.type().name())));
        // Premium credentials have no default and read as null until saved. Free credentials fall
        // back to the default user's values.
        if (VpnType.PREMIUM.equals(user.type())) {
            user.username(premiumUsername());
            user.password(premiumPassword());
        } else {
            user.username(preferences.getString(KEY_FREE_USERNAME, defaultUser.username()));
            user.password(preferences.getString(KEY_FREE_PASSWORD, defaultUser.password()));
        }
        user.timerEnabled(preferences.getBoolean(KEY_TIMER_ENABLED, defaultUser.timerEnabled()));
        // Traffic never comes from the default user; when nothing is saved, both values read as 0.
        user.traffic(traffic());

        return user;
    }

    @Override
    public void user(@NonNull User user) {
        SharedPreferences.Editor editor = preferences.edit();

        // All keys go into one editor and are applied together at the end, so other readers of
        // these preferences see the whole user change at once, never half of it.
        editor.putString(KEY_TYPE, user.type().name());

        if (VpnType.PREMIUM.equals(user.type())) {
            editor.putString(KEY_PREMIUM_USERNAME, user.username());
            editor.putString(KEY_PREMIUM_PASSWORD, user.password());
        } else {
            editor.putString(KEY_FREE_USERNAME, user.username());
            editor.putString(KEY_FREE_PASSWORD, user.password());
        }

        editor.putBoolean(KEY_TIMER_ENABLED, user.timerEnabled());

        traffic(editor, user.traffic());

        editor.apply();
    }

    @Override
    public @Nullable
    String premiumUsername() {
        return preferences.getString(KEY_PREMIUM_USERNAME, null);
    }

    /**
     * Passing null removes the key, after which premiumUsername() returns null again.
     */
    @Override
    public void premiumUsername(@Nullable String username) {
        preferences.edit().putString(KEY_PREMIUM_USERNAME, username).apply();
    }

    @Override
    public @Nullable
    String premiumPassword() {
        return preferences.getString(KEY_PREMIUM_PASSWORD, null);
    }

    @Override
    public void premiumPassword(@Nullable String password) {
        preferences.edit().putString(KEY_PREMIUM_PASSWORD, password).apply();
    }

    private @NonNull
    ITraffic traffic() {
        Traffic traffic = new Traffic();
        traffic.limit(preferences.getLong(KEY_TRAFFIC_LIMIT, 0));
        traffic.used(preferences.getLong(KEY_TRAFFIC_USED, 0));
        return traffic;
    }

    /**
     * A null traffic stores 0 for both limit and used, which matches what traffic() returns when
     * nothing has been saved.
     */
    private void traffic(@NonNull SharedPreferences.Editor editor, @Nullable ITraffic traffic) {
        editor.putLong(KEY_TRAFFIC_LIMIT, null != traffic ? traffic.limit() : 0);
        editor.putLong(KEY_TRAFFIC_USED, null != traffic ? traffic.used() : 0);
    }
}
