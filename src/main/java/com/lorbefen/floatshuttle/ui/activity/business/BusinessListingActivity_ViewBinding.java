/*
 * Connects BusinessListingActivity's annotated fields to views found by id under a root view, and
 * sends clicks on the back button to actionBack. The one-argument constructor uses the window's
 * decor view as that root. unbind reverses this by clearing the fields and the click listener. It
 * may run only once; a second call throws IllegalStateException.
 */
package com.lorbefen.floatshuttle.ui.activity.business;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbefen.floatshuttle.R;
import com.google.android.gms.maps.MapView;
import com.smarteist.autoimageslider.SliderView;

public class BusinessListingActivity_ViewBinding implements Unbinder {
  private BusinessListingActivity target;

  /**
   * Holds the btnBack view so that unbind can remove its listener.
   */
  private View view7f0a008e;

  @UiThread
  public BusinessListingActivity_ViewBinding(BusinessListingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessListingActivity_ViewBinding(final BusinessListingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted string
    // names the field in that error message.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.imageSlider = Utils.findRequiredViewAsType(source, R.id.imageSlider, "field 'imageSlider'", SliderView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'actionBack'");
    view7f0a008e = view;
    // DebouncingOnClickListener drops clicks that come right after an accepted one, so a quick
    // double tap calls actionBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessListingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind fails at the check above.
    this.target = null;

    target.txtTitle = null;
    target.imageSlider = null;
    target.mapView = null;
    target.txtName = null;
    target.txtDescription = null;
    target.txtAddress = null;

    view7f0a008e.setOnClickListener(null);
    view7f0a008e = null;
  }
}
