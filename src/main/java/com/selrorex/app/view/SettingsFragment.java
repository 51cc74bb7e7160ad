/*
 * Builds the VPN settings screen from one of two preference layouts, chosen by the VPN type passed
 * to create, and fills it from an ISettings snapshot. Each preference is marked non-persistent, so
 * the preference library does not store its value, and every user change goes to the injected
 * presenter through a change listener instead. The fragment's lifecycle callbacks are forwarded to
 * the presenter's create, start, stop and destroy, and injection must finish before the first of
 * these runs.
 */
package com.selrorex.app.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.preference.CheckBoxPreference;
import android.support.v7.preference.ListPreference;
import android.support.v7.preference.Preference;

import com.selrorex.app.R;
import com.selrorex.app.di.component.DaggerSettingsViewComponent;
import com.selrorex.app.di.module.SettingsViewModule;
import com.selrorex.app_base.model.ISettings;
import com.selrorex.app_base.model.Protocol;
import com.selrorex.app_base.model.VpnType;
import com.selrorex.app_type1.presenter.ISettingsPresenter;
import com.selrorex.app_type1.view.ISettingsView;

import javax.inject.Inject;

public final class SettingsFragment extends BasePreferenceFragment implements ISettingsView {
    /**
     * These keys are looked up with findPreference, and each must match a key in the loaded
     * preference XML because the results are cast and used without a null check.
     */
    private static final String PREF_PROTOCOL = "protocol";
    private static final String PREF_ONE_CLICK_CONNECT = "one-click-connect";
    private static final String PREF_CONNECT_ON_BOOT = "connect-on-boot";
    private static final String PREF_VERSION = "version";

    @Inject
    protected ISettingsPresenter presenter;

    /**
     * The enum names serve as both the displayed entries and the stored entry values, so a
     * selected value can be turned back into a Protocol with valueOf.
     */
    private final String[] PROTOCOLS = {Protocol.UDP.name(), Protocol.TCP.name()};

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Injection fills presenter, so it has to finish before presenter.create() below and
        // before any lifecycle method that uses presenter.
        DaggerSettingsViewComponent.builder()
                .applicationComponent(getApplicationComponent())
                .settingsViewModule(new SettingsViewModule(this))
                .build()
                .inject(this);

        presenter.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }

    @Override
    public void create(@NonNull VpnType type, @NonNull ISettings settings, boolean isConnected) {
        // PREMIUM adds the protocol choice on top of the preferences it shares with the free
        // layout.
        switch (type) {
            case FREE:
                createFree(settings, isConnected);
                break;
            case PREMIUM:
                createPremium(settings, isConnected);
                break;
        }
    }

    private void createFree(@NonNull ISettings settings, boolean isConnected) {
        addPreferencesFromResource(R.xml.settings_free);
        createBasic(settings, isConnected);
    }

    private void createPremium(@NonNull ISettings settings, boolean isConnected) {
        // The layout is loaded before createBasic and the protocol lookup because findPreference
        // only finds preferences that have already been added.
        addPreferencesFromResource(R.xml.settings_premium);
        createBasic(settings, isConnected);

        Protocol protocol = settings.protocol();

        ListPreference value = (ListPreference) findPreference(PREF_PROTOCOL);
        value.setPersistent(false);
        // The protocol list is disabled while connected, based on the state reported when the
        // screen was built.
        value.setEnabled(!isConnected);
        value.setEntries(PROTOCOLS);
        value.setEntryValues(PROTOCOLS);
        value.setValue(protocol.name());
        value.setSummary(protocol.name());
        value.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // newValue is one of the PROTOCOLS names. For example, "TCP" becomes the summary
                // and is passed on as Protocol.TCP. Returning true lets the list keep the new
                // value.
                String name = (String) newValue;
                preference.setSummary(name);
                SettingsFragment.this.presenter.protocol(Protocol.valueOf(name));
                return true;
            }
        });
    }

    /**
     * Sets up the preferences both layouts share: two checkboxes mirrored from settings and a
     * version summary that has no change listener.
     */
    private void createBasic(@NonNull ISettings settings, boolean isConnected) {
        CheckBoxPreference oneClickConnect = (CheckBoxPreference) findPreference(PREF_ONE_CLICK_CONNECT);
        // The checkbox is not persisted, so its checked state comes from settings each time and a
        // change reaches storage only through the presenter.
        oneClickConnect.setPersistent(false);
        oneClickConnect.setChecked(settings.oneClickConnect());
        oneClickConnect.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // A checkbox preference supplies its new state as a Boolean, and returning true
                // lets the box show it.
                SettingsFragment.this.presenter.oneClickConnect((Boolean) newValue);
                return true;
            }
        });

        CheckBoxPreference connectOnBoot = (CheckBoxPreference) findPreference(PREF_CONNECT_ON_BOOT);
        connectOnBoot.setPersistent(false);
        connectOnBoot.setChecked(settings.connectOnBoot());
        connectOnBoot.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                SettingsFragment.this.presenter.connectOnBoot((Boolean) newValue);
                return true;
            }
        });

        Preference version = findPreference(PREF_VERSION);
        version.setSummary(settings.version());
    }
}
