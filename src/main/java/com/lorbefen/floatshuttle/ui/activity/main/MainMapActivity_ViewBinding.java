/*
 * Connects MainMapActivity's views and click handlers after the bottom-bar binding has done its
 * part. The constructor looks up each required view and stores some of them in the activity's
 * fields. It also keeps its own reference to every clickable view and gives each a debounced
 * listener that calls the matching activity method. unbind reverses all of this, then lets the
 * parent clear its views.
 */
package com.lorbefen.floatshuttle.ui.activity.main;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.ui._base.BaseBottomBarActivity_ViewBinding;

public class MainMapActivity_ViewBinding extends BaseBottomBarActivity_ViewBinding {
  private MainMapActivity target;
  /**
   * Kept here, not only on the activity, so unbind can remove listeners even from views the
   * activity has no field for.
   */
  private View alertLayoutView;
  private View btnFindHomeAirportView;
  private View flightExpBtnView;
  private View alertBtnExperienceView;
  private View alertBtnReserveView;
  private View btnFilterView;
  private View btnFindMyLocationView;

  public MainMapActivity_ViewBinding(MainMapActivity target) {
    // Using the decor view as root means the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  public MainMapActivity_ViewBinding(final MainMapActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the view is missing or is not a MapView.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.alertLayout, "field 'alertLayout' and method 'alertUpcoming'");
    target.alertLayout = view;
    alertLayoutView = view;
    // ButterKnife's debouncing listener ignores further clicks until its reset is posted back to
    // the main thread, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.alertUpcoming();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFindHomeAirport, "field 'btnFindHomeAirport' and method 'actionFindHomeAirport'");
    target.btnFindHomeAirport = view;
    btnFindHomeAirportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionFindHomeAirport();
      }
    });
    view = Utils.findRequiredView(source, R.id.flightExpBtn, "field 'flightExpBtn' and method 'onFlightBtnExperience'");
    target.flightExpBtn = view;
    flightExpBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFlightBtnExperience();
      }
    });
    // Only a handler is bound here; the activity gets no field for this view.
    view = Utils.findRequiredView(source, R.id.alertBtnExperience, "method 'onAppBtnExperience'");
    alertBtnExperienceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppBtnExperience();
      }
    });
    view = Utils.findRequiredView(source, R.id.alertBtnReserve, "method 'onReserveBtn'");
    alertBtnReserveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReserveBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFilter, "method 'actionFilter'");
    btnFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFindMyLocation, "field 'btnFindMyLocation' and method 'actionFindMyLocation'");
    // castView checks the type for the field, while the listener goes on the same view uncast.
    target.btnFindMyLocation = Utils.castView(view, R.id.btnFindMyLocation, "field 'btnFindMyLocation'", ImageView.class);
    btnFindMyLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionFindMyLocation();
      }
    });
  }

  @Override
  public void unbind() {
    MainMapActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references keeps the activity from holding views after unbinding.
    target.mapView = null;
    target.alertLayout = null;
    target.btnFindMyLocation = null;
    target.flightExpBtn = null;
    target.btnFindHomeAirport = null;

    // Each listener is detached so a leftover view can no longer call into the activity.
    alertLayoutView.setOnClickListener(null);
    alertLayoutView = null;
    btnFindHomeAirportView.setOnClickListener(null);
    btnFindHomeAirportView = null;
    flightExpBtnView.setOnClickListener(null);
    flightExpBtnView = null;
    alertBtnExperienceView.setOnClickListener(null);
    alertBtnExperienceView = null;
    alertBtnReserveView.setOnClickListener(null);
    alertBtnReserveView = null;
    btnFilterView.setOnClickListener(null);
    btnFilterView = null;
    btnFindMyLocationView.setOnClickListener(null);
    btnFindMyLocationView = null;

    // The parent clears the bottom bar and the container last.
    super.unbind();
  }
}
