/*
 * Shows a premium-account login dialog whose username and password fields are handled by a
 * CredentialsView, while a presenter injected in onCreate does the validation. The content views
 * and the login button exist only once the dialog is shown, so onShow looks them up, binds the
 * CredentialsView and only then calls presenter.create(). Text edits and the keyboard's done
 * action reach the presenter through the CredentialsView.Listener callbacks. The presenter answers
 * through the IValidateAccountView methods, which switch between the credentials form and a
 * progress view. Dismissing the dialog releases the CredentialsView and destroys the presenter.
 */
package com.selrorex.app.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.selrorex.app.R;
import com.selrorex.app.di.component.DaggerValidateAccountViewComponent;
import com.selrorex.app.di.module.ValidateAccountViewModule;
import com.selrorex.app_base.error.ProfileError;
import com.selrorex.app_type1.presenter.IValidateAccountPresenter;
import com.selrorex.app_type1.view.IValidateAccountView;

import javax.inject.Inject;

public final class ValidateAccountDialog extends BaseDialog
        implements IValidateAccountView, DialogInterface.OnShowListener, CredentialsView.Listener {

    /**
     * Applied both to the fragment and to the AlertDialog builder.
     */
    private static final boolean CANCELABLE = true;

    @Inject
    protected IValidateAccountPresenter presenter;

    /**
     * Bound to the dialog's views in onShow; setUsername, setPassword and onError delegate to it.
     */
    private final CredentialsView credentialsView;

    /**
     * These are looked up in onShow and stay null until the dialog has been shown, so onLoading
     * and onValidateError depend on onShow having run.
     */
    private View credentials;
    private View progress;
    private Button btnValidate;

    public ValidateAccountDialog() {
        credentialsView = new CredentialsView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCancelable(CANCELABLE);

        DaggerValidateAccountViewComponent.builder()
                .applicationComponent(getApplicationComponent())
                .validateAccountViewModule(new ValidateAccountViewModule(this))
                .build()
                .inject(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setCancelable(CANCELABLE);
        builder.setTitle(R.string.premium_account);
        builder.setView(R.layout.dialog_premium_account);
        // The null listener is replaced in onShow because AlertDialog's own button handling
        // dismisses the dialog on click, which would close it before validation finishes.
        builder.setPositiveButton(R.string.login, null);
        builder.setNegativeButton(android.R.string.cancel, null);
        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(this);

        return dialog;
    }

    @Override
    public void setUsername(@Nullable String value) {
        credentialsView.setUsername(value);
    }

    @Override
    public void setPassword(@Nullable String value) {
        credentialsView.setPassword(value);
    }

    @Override
    public void onError(@Nullable ProfileError error) {
        credentialsView.onError(error);
    }

    @Override
    public void onLoading() {
        // Hides the keyboard, disables login and swaps the form for the progress view, so a second
        // validation cannot be started from the button while one is running.
        hideKeyboard();

        btnValidate.setEnabled(false);
        credentials.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onValidateSuccess() {
        // Success finishes the whole hosting activity, not just the dialog.
        getActivity().finish();
    }

    @Override
    public void onValidateError() {
        // Restores the form as it was before onLoading and reports the failure on the username
        // field.
        btnValidate.setEnabled(true);
        credentials.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
        credentialsView.onUsernameError(getString(R.string.error_validation));
    }

    @Override
    public void onShow(DialogInterface dialog) {
        AlertDialog d = (AlertDialog) dialog;

        credentials = d.findViewById(R.id.validate_credentials);
        progress = d.findViewById(R.id.validate_progress);

        // The decor view contains the inflated layout, so CredentialsView can find its fields
        // there, and this dialog is passed as the listener for text and done events.
        credentialsView.onViewCreated(d.getWindow().getDecorView(), getContext(), this);

        btnValidate = d.getButton(AlertDialog.BUTTON_POSITIVE);
        btnValidate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.validate();
            }
        });

        // Called last so that any view method the presenter invokes finds the views and the
        // CredentialsView already bound.
        presenter.create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        credentialsView.onDestroyView();
        presenter.destroy();
    }

    @Override
    public void onUsernameChanged(@Nullable String value) {
        presenter.onUsernameChanged(value);
    }

    @Override
    public void onPasswordChanged(@Nullable String value) {
        presenter.onPasswordChanged(value);
    }

    @Override
    public void onActionDone() {
        presenter.validate();
    }

    private void hideKeyboard() {
        View view = getDialog().getCurrentFocus();
        // With no focused view there is nothing to hide. Otherwise, after hiding the keyboard,
        // focus moves to the activity's decor view so the input field no longer holds it.
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);

            getActivity().getWindow().getDecorView().requestFocus();
        }
    }
}
