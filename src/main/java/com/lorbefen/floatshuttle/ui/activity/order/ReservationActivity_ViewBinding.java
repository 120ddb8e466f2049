/*
 * Connects ReservationActivity's annotated fields and click methods to the views of its layout,
 * and undoes that in unbind. The constructor looks up each view by ID inside the given root and
 * casts it to the field's type. A missing view makes the lookup fail with the quoted field or
 * method description. Views that carry a click handler are kept in private fields so that unbind
 * can detach their listeners.
 */
package com.lorbefen.floatshuttle.ui.activity.order;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;
import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.ui._base.BaseNavigationActivity_ViewBinding;
import com.google.android.gms.maps.MapView;

public class ReservationActivity_ViewBinding extends BaseNavigationActivity_ViewBinding {
  /**
   * unbind sets this to null, so a second unbind call sees null and throws.
   */
  private ReservationActivity target;

  private View radioSubscriptionView;
  private View radioRoundTripView;
  private View radioOneWayView;
  private View btnNextView;

  /**
   * Uses the window's decor view as the root, so every ID is searched across the whole activity
   * layout.
   */
  public ReservationActivity_ViewBinding(ReservationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReservationActivity_ViewBinding(final ReservationActivity target, View source) {
    // The base binding runs first and binds whatever the parent activity declares.
    super(target, source);

    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.txtFromAirportHint = Utils.findRequiredViewAsType(source, R.id.txtFromAirportHint, "field 'txtFromAirportHint'", TextView.class);
    target.txtToAirportHint = Utils.findRequiredViewAsType(source, R.id.txtToAirportHint, "field 'txtToAirportHint'", TextView.class);
    target.spinner1 = Utils.findRequiredViewAsType(source, R.id.spinner1, "field 'spinner1'", SmartMaterialSpinner.class);
    target.spinner2 = Utils.findRequiredViewAsType(source, R.id.spinner2, "field 'spinner2'", SmartMaterialSpinner.class);
    // Each radio button is both a field and a click target, so it is looked up once and then cast,
    // and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.radioSubscription, "field 'radioSubscription' and method 'actionRadioSubscription'");
    target.radioSubscription = Utils.castView(view, R.id.radioSubscription, "field 'radioSubscription'", RadioButton.class);
    radioSubscriptionView = view;
    // The debouncing listener suppresses further clicks until the current one has been handled, so
    // a rapid double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionRadioSubscription();
      }
    });
    view = Utils.findRequiredView(source, R.id.radioRoundTrip, "field 'radioRoundTrip' and method 'actionRadioRoundTrip'");
    target.radioRoundTrip = Utils.castView(view, R.id.radioRoundTrip, "field 'radioRoundTrip'", RadioButton.class);
    radioRoundTripView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionRadioRoundTrip();
      }
    });
    view = Utils.findRequiredView(source, R.id.radioOneWay, "field 'radioOneWay' and method 'actionRadioOneWay'");
    target.radioOneWay = Utils.castView(view, R.id.radioOneWay, "field 'radioOneWay'", RadioButton.class);
    radioOneWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionRadioOneWay();
      }
    });
    target.layoutAirports = Utils.findRequiredView(source, R.id.layoutAirports, "field 'layoutAirports'");
    target.txtFromAirport = Utils.findRequiredViewAsType(source, R.id.txtFromAirport, "field 'txtFromAirport'", TextView.class);
    target.txtToAirport = Utils.findRequiredViewAsType(source, R.id.txtToAirport, "field 'txtToAirport'", TextView.class);
    target.buttonLayout = Utils.findRequiredView(source, R.id.buttonLayout, "field 'buttonLayout'");
    // Next has a click method but no field, so its view is kept only for unbinding.
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'actionNext'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionNext();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing the field, so the activity's fields can still be
    // reset below.
    ReservationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resets every bound field to null so the activity keeps no view references after unbinding.
    target.mapView = null;
    target.txtFromAirportHint = null;
    target.txtToAirportHint = null;
    target.spinner1 = null;
    target.spinner2 = null;
    target.radioSubscription = null;
    target.radioRoundTrip = null;
    target.radioOneWay = null;
    target.layoutAirports = null;
    target.txtFromAirport = null;
    target.txtToAirport = null;
    target.buttonLayout = null;

    // Detaches each listener so the views no longer call back into the activity.
    radioSubscriptionView.setOnClickListener(null);
    radioSubscriptionView = null;
    radioRoundTripView.setOnClickListener(null);
    radioRoundTripView = null;
    radioOneWayView.setOnClickListener(null);
    radioOneWayView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    // The parent bindings are cleared last, after this class's own.
    super.unbind();
  }
}
