/*
 * Binds MilesActivity's map, segmented control and two labels to their layout views, and clears
 * them again on unbind, on top of the bindings its base class handles.
 */
package com.lorbefen.floatshuttle.ui.activity.main;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.ui._base.BaseNavigationActivity_ViewBinding;
import com.google.android.gms.maps.MapView;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;

public class MilesActivity_ViewBinding extends BaseNavigationActivity_ViewBinding {
  private MilesActivity target;

  public MilesActivity_ViewBinding(MilesActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MilesActivity_ViewBinding(MilesActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required: a missing view or a wrong type fails binding here rather than
    // leaving a null field.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.segmentedControl = Utils.findRequiredViewAsType(source, R.id.segmented_control, "field 'segmentedControl'", SegmentedControl.class);
    target.lblStatus = Utils.findRequiredViewAsType(source, R.id.lblStatus, "field 'lblStatus'", TextView.class);
    target.txtMilesTraveled = Utils.findRequiredViewAsType(source, R.id.txtMilesTraveled, "field 'txtMilesTraveled'", TextView.class);
  }

  @Override
  public void unbind() {
    MilesActivity target = this.target;
    // A second unbind throws. The target is released before its fields are nulled, and the base
    // bindings are cleared last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.segmentedControl = null;
    target.lblStatus = null;
    target.txtMilesTraveled = null;

    super.unbind();
  }
}
