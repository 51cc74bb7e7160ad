/*
 * Injects ValidateAccountDialog's presenter field from a Provider, taking a value from the
 * provider on every injection.
 */
package com.selrorex.app.view;

import com.selrorex.app_type1.presenter.IValidateAccountPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ValidateAccountDialog_MembersInjector implements MembersInjector<ValidateAccountDialog> {
    private final Provider<IValidateAccountPresenter> presenterProvider;

    public ValidateAccountDialog_MembersInjector(Provider<IValidateAccountPresenter> presenterProvider) {
        // The assert only runs when assertions are enabled, so otherwise a null provider is stored
        // and only fails inside injectMembers.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(ValidateAccountDialog instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = this.presenterProvider.get();
        }
    }

    public static MembersInjector<ValidateAccountDialog> create(Provider<IValidateAccountPresenter> presenterProvider) {
        return new ValidateAccountDialog_MembersInjector(presenterProvider);
    }

    /**
     * Unlike injectMembers, this static form does not check instance for null, so a null instance
     * throws when the field is written.
     */
    public static void injectPresenter(ValidateAccountDialog instance, Provider<IValidateAccountPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
