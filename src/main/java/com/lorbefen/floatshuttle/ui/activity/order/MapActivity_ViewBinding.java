/*
 * Binds MapActivity's map view and its back and next click handlers through ButterKnife, on top of
 * the base navigation binding that handles inherited views. unbind clears this class's fields and
 * listeners, then calls the parent. Each lookup is required, and a second unbind throws.
 */
package com.lorbefen.floatshuttle.ui.activity.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.ui._base.BaseNavigationActivity_ViewBinding;
import com.google.android.gms.maps.MapView;

public class MapActivity_ViewBinding extends BaseNavigationActivity_ViewBinding {
  private MapActivity target;

  private View view7f0b00fa;

  private View view7f0b0173;

  public MapActivity_ViewBinding(MapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MapActivity_ViewBinding(final MapActivity target, View source) {
    // The parent binds the shared navigation views first, before this class's own lookups.
    super(target, source);

    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'onBack'");
    view7f0b00fa = view;
    // The debouncing listener ignores rapid repeat taps, so back finishes the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.nextBtn, "method 'onNext'");
    view7f0b0173 = view;
    // This keeps a quick double tap on next from opening SelectAirportsActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
  }

  @Override
  public void unbind() {
    MapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;

    view7f0b00fa.setOnClickListener(null);
    view7f0b00fa = null;
    view7f0b0173.setOnClickListener(null);
    view7f0b0173 = null;

    // The parent unbinds after this class, so its own views are cleared last.
    super.unbind();
  }
}
