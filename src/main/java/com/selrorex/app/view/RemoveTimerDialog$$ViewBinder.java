/*
 * Binds RemoveTimerDialog's content layout, message, status, link and progress views by id and
 * wires the copy button to onCopyClick. The returned unbinder keeps the dialog and the copy button
 * so that unbind() can clear every field and remove the click listener. Every view is required, so
 * a layout missing any of these ids makes binding fail. The source passed in is the shown
 * AlertDialog.
 */
package com.selrorex.app.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.selrorex.app.R;

public class RemoveTimerDialog$$ViewBinder<T extends RemoveTimerDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
    target.layoutContent = finder.castView(view, R.id.layout_content, "field 'layoutContent'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'");
    target.tvMessage = finder.castView(view, R.id.tv_message, "field 'tvMessage'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_link, "field 'tvLink'");
    target.tvLink = finder.castView(view, R.id.tv_link, "field 'tvLink'");
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
    target.pbLoading = finder.castView(view, R.id.pb_loading, "field 'pbLoading'");
    view = finder.findRequiredView(source, R.id.btn_copy, "method 'onCopyClick'");
    // The button is kept in the unbinder because the dialog has no field for it, and it is needed
    // later to remove the listener.
    unbinder.copyView = view;
    // ButterKnife's debouncing listener drops a click that arrives while a previous one is still
    // being handled, so a double tap copies once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RemoveTimerDialog> implements Unbinder {
    private T target;

    View copyView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind() throws, because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.layoutContent = null;
      target.tvMessage = null;
      target.tvStatus = null;
      target.tvLink = null;
      target.pbLoading = null;

      // The listener captures the dialog, so removing it drops the button's reference to the
      // dialog.
      copyView.setOnClickListener(null);
    }
  }
}
