/*
 * Binds the credential form to a CredentialsView. bind looks up each required view by id, assigns
 * it to the target's field and attaches listeners. Those listeners forward click, focus, text,
 * editor-action and check events to the target's handler methods. The returned unbinder keeps
 * every view that got a listener, plus both text watchers, so unbind can detach exactly those and
 * null the fields. Each bind result may be unbound once; a second unbind throws.
 */
package com.selrorex.app.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.selrorex.app.R;

public class CredentialsView$$ViewBinder<T extends CredentialsView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    CredentialsView$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent from source. The description string names the
    // field and methods for that error.
    view = finder.findRequiredView(source, R.id.layout_username, "field 'layoutUsername'");
    target.layoutUsername = finder.castView(view, R.id.layout_username, "field 'layoutUsername'");
    view = finder.findRequiredView(source, R.id.et_username, "field 'etUsername', method 'onCredentialsClick', method 'onCredentialsFocusChanged', and method 'onUsernameChanged'");
    target.etUsername = finder.castView(view, R.id.et_username, "field 'etUsername'");
    // The raw view is kept on the unbinder so its listeners can still be removed after the
    // target's fields are nulled.
    unbinder.usernameView = view;
    // DebouncingOnClickListener ignores further clicks until the main loop has run again, so a
    // rapid double tap calls onCredentialsClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCredentialsClick(p0);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onCredentialsFocusChanged(p0, p1);
      }
    });
    // The watcher instance is stored because removeTextChangedListener needs that same object.
    // Only onTextChanged forwards; the other two callbacks are empty.
    unbinder.usernameWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onUsernameChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(unbinder.usernameWatcher);
    view = finder.findRequiredView(source, R.id.layout_password, "field 'layoutPassword'");
    target.layoutPassword = finder.castView(view, R.id.layout_password, "field 'layoutPassword'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword', method 'onCredentialsClick', method 'onPasswordAction', method 'onCredentialsFocusChanged', and method 'onPasswordChanged'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    unbinder.passwordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCredentialsClick(p0);
      }
    });
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The target's boolean tells the text view whether the editor action was handled.
        return target.onPasswordAction(p0, p1);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onCredentialsFocusChanged(p0, p1);
      }
    });
    unbinder.passwordWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPasswordChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(unbinder.passwordWatcher);
    // The checkbox gets only a check listener, and its handler receives just the new checked
    // state.
    view = finder.findRequiredView(source, R.id.cb_show_password, "field 'cbShowPassword' and method 'onShowPasswordChecked'");
    target.cbShowPassword = finder.castView(view, R.id.cb_show_password, "field 'cbShowPassword'");
    unbinder.showPasswordView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onShowPasswordChecked(p1);
      }
    });
    return unbinder;
  }

  /**
   * A protected factory lets a subclass return an unbinder that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CredentialsView> implements Unbinder {
    private T target;

    View usernameView;

    TextWatcher usernameWatcher;

    View passwordView;

    TextWatcher passwordWatcher;

    View showPasswordView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a repeat call throws instead of touching
      // released views.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      this.target = null;
    }

    /**
     * Reverses bind. Every listener added there is removed here and every bound field is nulled,
     * so the views stop calling into the target.
     */
    protected void unbind(T target) {
      target.layoutUsername = null;
      usernameView.setOnClickListener(null);
      usernameView.setOnFocusChangeListener(null);
      ((TextView) usernameView).removeTextChangedListener(usernameWatcher);
      target.etUsername = null;
      target.layoutPassword = null;
      passwordView.setOnClickListener(null);
      ((TextView) passwordView).setOnEditorActionListener(null);
      passwordView.setOnFocusChangeListener(null);
      ((TextView) passwordView).removeTextChangedListener(passwordWatcher);
      target.etPassword = null;
      ((CompoundButton) showPasswordView).setOnCheckedChangeListener(null);
      target.cbShowPassword = null;
    }
  }
}
