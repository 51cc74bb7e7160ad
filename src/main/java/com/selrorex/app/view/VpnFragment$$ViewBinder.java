/*
 * Binds a VpnFragment's four views from a source through a Finder. It wires the location and
 * what-is-my-ip clicks and the connect switch's checked changes to the fragment's handler methods.
 * The returned InnerUnbinder keeps the three views that got listeners so unbind can remove those
 * listeners and null the fragment's fields. It can be unbound only once.
 */
package com.selrorex.app.view;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.selrorex.app.R;

public class VpnFragment$$ViewBinder<T extends VpnFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing, so the layout must contain all four ids;
    // castView converts the found view to the field's type.
    view = finder.findRequiredView(source, R.id.btn_location, "field 'btnLocation' and method 'onLocationClick'");
    target.btnLocation = finder.castView(view, R.id.btn_location, "field 'btnLocation'");
    unbinder.locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_connect, "field 'btnConnect' and method 'onConnectChanged'");
    target.btnConnect = finder.castView(view, R.id.btn_connect, "field 'btnConnect'");
    unbinder.connectView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onConnectChanged(p1);
      }
    });
    // tvError has no listener, so the unbinder does not keep its view.
    view = finder.findRequiredView(source, R.id.tv_error, "field 'tvError'");
    target.tvError = finder.castView(view, R.id.tv_error, "field 'tvError'");
    view = finder.findRequiredView(source, R.id.btn_what_is_my_ip, "field 'btnWhatIsMyIp' and method 'onWhatIsMyIpClick'");
    target.btnWhatIsMyIp = finder.castView(view, R.id.btn_what_is_my_ip, "field 'btnWhatIsMyIp'");
    unbinder.whatIsMyIpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWhatIsMyIpClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends VpnFragment> implements Unbinder {
    private T target;

    View locationView;

    View connectView;

    View whatIsMyIpView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is cleared after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes each listener before nulling the matching field so the views no longer call into the
     * fragment.
     */
    protected void unbind(T target) {
      locationView.setOnClickListener(null);
      target.btnLocation = null;

      ((CompoundButton) connectView).setOnCheckedChangeListener(null);
      target.btnConnect = null;

      target.tvError = null;

      whatIsMyIpView.setOnClickListener(null);
      target.btnWhatIsMyIp = null;
    }
  }
}
