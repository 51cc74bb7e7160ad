/*
 * Binds a LocationDialog's progress bar, location list and "add more" button. The button's clicks
 * are forwarded to onAddMoreLocations. The unbinder keeps that button so unbind can remove its
 * listener and null all three fields, and it may run only once.
 */
package com.selrorex.app.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.selrorex.app.R;

public class LocationDialog$$ViewBinder<T extends LocationDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    LocationDialog$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.pb_location, "field 'progress'");
    target.progress = finder.castView(view, R.id.pb_location, "field 'progress'");
    view = finder.findRequiredView(source, R.id.rv_location_list, "field 'locationList'");
    target.locationList = finder.castView(view, R.id.rv_location_list, "field 'locationList'");
    view = finder.findRequiredView(source, R.id.btn_add_more_locations, "field 'btnAddMoreLocations' and method 'onAddMoreLocations'");
    target.btnAddMoreLocations = finder.castView(view, R.id.btn_add_more_locations, "field 'btnAddMoreLocations'");
    // Only the button is kept on the unbinder, since it is the only view given a listener.
    unbinder.addMoreLocationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddMoreLocations();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LocationDialog> implements Unbinder {
    private T target;

    View addMoreLocationsView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      this.target = null;
    }

    /**
     * The three fields are nulled and the button's click listener removed, so no click reaches a
     * released dialog.
     */
    protected void unbind(T target) {
      target.progress = null;
      target.locationList = null;
      addMoreLocationsView.setOnClickListener(null);
      target.btnAddMoreLocations = null;
    }
  }
}
