/*
 * Binds the views and click handlers of VpnFreeFragment's layout on top of what the VpnFragment
 * binder binds, and undoes both on unbind. bind calls the base binder first. It then finds each
 * required view by id, casts it into the fragment's field and, for the three buttons, installs a
 * debouncing listener that calls the fragment's handler. The button views are kept in
 * InnerUnbinder so unbind can detach those listeners after clearing the fields.
 */
package com.selrorex.app.view;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selrorex.app.R;

public class VpnFreeFragment$$ViewBinder<T extends VpnFreeFragment> extends VpnFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast holds because createUnbinder below returns this class's InnerUnbinder, which has
    // the extra view slots.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.layout_session_timer, "field 'layoutSessionTimer'");
    target.layoutSessionTimer = finder.castView(view, R.id.layout_session_timer, "field 'layoutSessionTimer'");
    view = finder.findRequiredView(source, R.id.tv_session_timer, "field 'tvSessionTimer'");
    target.tvSessionTimer = finder.castView(view, R.id.tv_session_timer, "field 'tvSessionTimer'");
    // The description string names what needs the view; findRequiredView puts it in the error
    // raised when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.btn_premium_account, "field 'btnPremiumAccount' and method 'onPremiumAccountClick'");
    target.btnPremiumAccount = finder.castView(view, R.id.btn_premium_account, "field 'btnPremiumAccount'");
    unbinder.btnPremiumAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPremiumAccountClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_premium_account, "field 'tvPremiumAccount'");
    target.tvPremiumAccount = finder.castView(view, R.id.tv_premium_account, "field 'tvPremiumAccount'");
    view = finder.findRequiredView(source, R.id.banner_content, "field 'bannerContent'");
    target.bannerContent = finder.castView(view, R.id.banner_content, "field 'bannerContent'");
    // The renew and remove buttons have no field in the fragment, so the unbinder is the only
    // holder of these views, kept so their listeners can be cleared.
    view = finder.findRequiredView(source, R.id.btn_renew_timer, "method 'onRenewTimerClick'");
    unbinder.renewTimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRenewTimerClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_remove_timer, "method 'onRemoveTimerClick'");
    unbinder.removeTimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveTimerClick();
      }
    });
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Adds slots for the three button views whose listeners must be detached on unbind.
   */
  protected static class InnerUnbinder<T extends VpnFreeFragment> extends VpnFragment$$ViewBinder.InnerUnbinder<T> {
    View btnPremiumAccountView;
    View renewTimerView;
    View removeTimerView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // Base fields are released first. Then every field this binder set is nulled and each stored
      // button drops its listener, so the fragment keeps no reference into the old view hierarchy.
      super.unbind(target);

      target.layoutSessionTimer = null;
      target.tvSessionTimer = null;
      btnPremiumAccountView.setOnClickListener(null);
      target.btnPremiumAccount = null;
      target.tvPremiumAccount = null;
      target.bannerContent = null;
      renewTimerView.setOnClickListener(null);
      removeTimerView.setOnClickListener(null);
    }
  }
}
