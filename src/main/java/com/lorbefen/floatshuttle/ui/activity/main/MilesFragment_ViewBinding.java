/*
 * Binds MilesFragment's map and segmented control to views under a given root, and nulls them on
 * unbind; it has no base binding to chain to.
 */
package com.lorbefen.floatshuttle.ui.activity.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbefen.floatshuttle.R;
import com.google.android.gms.maps.MapView;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;

public class MilesFragment_ViewBinding implements Unbinder {
  private MilesFragment target;

  /**
   * Both lookups are required and fail at bind time if a view is missing or has the wrong type.
   */
  public MilesFragment_ViewBinding(MilesFragment target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.segmentedControl = Utils.findRequiredViewAsType(source, R.id.segmented_control, "field 'segmentedControl'", SegmentedControl.class);
  }

  @Override
  public void unbind() {
    MilesFragment target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.segmentedControl = null;
  }
}
