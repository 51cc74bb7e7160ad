/*
 * Manages a username and password form inside a host-supplied view. onViewCreated binds its
 * widgets and stores the context and listener, and widget events then flow through the annotated
 * handlers to that listener. onError maps validation codes to per-field messages. Both onError and
 * the handlers read the context and listener, so they work only between onViewCreated and
 * onDestroyView.
 */
package com.selrorex.app.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.selrorex.app.R;
import com.selrorex.app_base.error.ProfileError;

public final class CredentialsView {

    /**
     * Receives edits as plain strings, and is told when the keyboard's Done action fires on the
     * password field.
     */
    public interface Listener {

        void onUsernameChanged(@Nullable String  username);

        void onPasswordChanged(@Nullable String  password);

        void onActionDone();

    }

    @BindView(R.id.layout_username)
    protected TextInputLayout layoutUsername;

    @BindView(R.id.et_username)
    protected AppCompatEditText etUsername;

    @BindView(R.id.layout_password)
    protected TextInputLayout layoutPassword;

    @BindView(R.id.et_password)
    protected AppCompatEditText etPassword;

    @BindView(R.id.cb_show_password)
    protected AppCompatCheckBox cbShowPassword;

    private Context context;
    private Listener listener;

    public void onViewCreated(@NonNull View view, @NonNull Context context, @NonNull Listener listener) {
        this.context = context;
        this.listener = listener;

        // Binding must follow the two assignments, because text set on bound fields can fire the
        // text handlers, which call listener.
        ButterKnife.bind(this, view);
    }

    /**
     * Only the context and listener are released. The bound view fields stay set.
     */
    public void onDestroyView() {
        this.context = null;
        this.listener = null;
    }

    public void setUsername(@Nullable String username) {
        etUsername.setText(username);
    }

    public void setPassword(@Nullable String password) {
        etPassword.setText(password);
    }

    public void setEnabled(boolean enabled) {
        if (enabled) {
            etUsername.setEnabled(true);
            etPassword.setEnabled(true);
            cbShowPassword.setEnabled(true);
        } else {
            etUsername.setEnabled(false);
            etPassword.setEnabled(false);
            // The box is unchecked before disabling, which switches the password field back to
            // hidden input.
            cbShowPassword.setChecked(false);
            cbShowPassword.setEnabled(false);
        }
    }

    /**
     * A null error clears both fields' messages. Otherwise each field shows at most one message:
     * an empty value takes priority over a space.
     */
    public void onError(@Nullable ProfileError error) {
        if (null == error) {
            onUsernameError(null);
            onPasswordError(null);
            return;
        }

        // Password is handled before username. When both have errors, focus and keyboard end on
        // the username field, because its showKeyboard runs last.
        if (error.contains(ProfileError.CODE_PASSWORD_EMPTY)) {
            onPasswordError(context.getString(R.string.field_is_empty));
        } else if (error.contains(ProfileError.CODE_PASSWORD_CONTAINS_SPACE)) {
            onPasswordError(context.getString(R.string.contains_space_symbol));
        } else {
            onPasswordError(null);
        }

        if (error.contains(ProfileError.CODE_USERNAME_EMPTY)) {
            onUsernameError(context.getString(R.string.field_is_empty));
        } else if (error.contains(ProfileError.CODE_USERNAME_CONTAINS_SPACE)) {
            onUsernameError(context.getString(R.string.contains_space_symbol));
        } else {
            onUsernameError(null);
        }
    }

    public void onUsernameError(@Nullable String error) {
        layoutUsername.setError(error);
        // Only a real error pulls focus and the keyboard to the field; clearing the error leaves
        // focus where it is.
        if (null != error) showKeyboard(etUsername);
    }

    public void onPasswordError(@Nullable String error) {
        layoutPassword.setError(error);
        if (null != error) showKeyboard(etPassword);
    }

    @OnTextChanged(R.id.et_username)
    protected void onUsernameChanged(CharSequence s) {
        // The text is copied to a String, so the listener never holds the editor's mutable buffer.
        listener.onUsernameChanged(s == null ? null : s.toString());
    }

    @OnTextChanged(R.id.et_password)
    protected void onPasswordChanged(CharSequence s) {
        listener.onPasswordChanged(s == null ? null : s.toString());
    }

    @OnFocusChange({R.id.et_username, R.id.et_password})
    protected void onCredentialsFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) showKeyboard(v);
    }

    @OnClick({R.id.et_username, R.id.et_password})
    protected void onCredentialsClick(View v) {
        showKeyboard(v);
    }

    @OnEditorAction(R.id.et_password)
    protected boolean onPasswordAction(TextView v, int actionId) {
        final boolean consumed;
        // Only IME_ACTION_DONE is consumed. Other actions return false and get the text view's
        // default handling.
        if (EditorInfo.IME_ACTION_DONE == actionId) {
            listener.onActionDone();
            consumed = true;
        } else {
            consumed = false;
        }
        return consumed;
    }

    @OnCheckedChanged(R.id.cb_show_password)
    protected void onShowPasswordChecked(boolean checked) {
        // A text field either way: a visible password when checked, a hidden one otherwise.
        etPassword.setInputType(checked ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Changing the input type can reset the cursor, so it is moved back to the end of the
        // text.
        etPassword.setSelection(etPassword.length());
    }

    /**
     * The field is focused first, because showSoftInput targets the focused view. The context must
     * still be set.
     */
    private void showKeyboard(@NonNull View v) {
        v.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, 0);
    }

}
