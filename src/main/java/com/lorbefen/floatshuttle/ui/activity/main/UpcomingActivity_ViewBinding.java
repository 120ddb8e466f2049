/*
 * Binds UpcomingActivity's map, three text views and return-trip layout by id, after super has
 * bound the base navigation views. The one-argument constructor uses the window's decor view as
 * the search root. unbind clears this class's fields first and then calls super.unbind; calling it
 * a second time throws.
 */
package com.lorbefen.floatshuttle.ui.activity.main;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.ui._base.BaseNavigationActivity_ViewBinding;
import com.google.android.gms.maps.MapView;

public class UpcomingActivity_ViewBinding extends BaseNavigationActivity_ViewBinding {
  private UpcomingActivity target;

  public UpcomingActivity_ViewBinding(UpcomingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpcomingActivity_ViewBinding(UpcomingActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type; returningLayout is
    // bound as a plain View.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.txtDepartureAt = Utils.findRequiredViewAsType(source, R.id.txtDepartureAt, "field 'txtDepartureAt'", TextView.class);
    target.txtArrivalAt = Utils.findRequiredViewAsType(source, R.id.txtArrivalAt, "field 'txtArrivalAt'", TextView.class);
    target.txtScheduleAt = Utils.findRequiredViewAsType(source, R.id.txtScheduleAt, "field 'txtScheduleAt'", TextView.class);
    target.returningLayout = Utils.findRequiredView(source, R.id.returningLayout, "field 'returningLayout'");
  }

  @Override
  public void unbind() {
    UpcomingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.txtDepartureAt = null;
    target.txtArrivalAt = null;
    target.txtScheduleAt = null;
    target.returningLayout = null;

    super.unbind();
  }
}
