/*
 * Connects SelectAirportsActivity to its layout by looking up the two spinners and two radio
 * buttons and storing them in the activity's fields. It also routes clicks on the radio buttons
 * and on the back and next buttons to the matching activity methods. Each view with a listener is
 * kept so that unbind can detach it later. unbind may run only once; a second call throws.
 */
package com.lorbefen.floatshuttle.ui.activity.order;

import android.view.View;
import android.widget.RadioButton;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbefen.floatshuttle.R;

public class SelectAirportsActivity_ViewBinding implements Unbinder {
  private SelectAirportsActivity target;

  private View radioYesView;
  private View radioNoView;
  private View backBtnView;
  private View nextBtnView;

  public SelectAirportsActivity_ViewBinding(SelectAirportsActivity target) {
    // Starting from the window's decor view means every lookup searches the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public SelectAirportsActivity_ViewBinding(final SelectAirportsActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: Butter Knife throws if the ID is missing from the layout or the
    // view has a different type.
    target.spinner1 = Utils.findRequiredViewAsType(source, R.id.spinner1, "field 'spinner1'", Spinner.class);
    target.spinner2 = Utils.findRequiredViewAsType(source, R.id.spinner2, "field 'spinner2'", Spinner.class);
    // The radio button is both a bound field and a click target, so it is looked up once and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.radioYes, "field 'radioYes' and method 'actionRadioYes'");
    target.radioYes = Utils.castView(view, R.id.radioYes, "field 'radioYes'", RadioButton.class);
    radioYesView = view;
    // The debouncing listener ignores further clicks until a reset posted to the main thread runs,
    // so a quick double tap calls actionRadioYes once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionRadioYes();
      }
    });
    view = Utils.findRequiredView(source, R.id.radioNo, "field 'radioNo' and method 'actionRadioNo'");
    target.radioNo = Utils.castView(view, R.id.radioNo, "field 'radioNo'", RadioButton.class);
    radioNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionRadioNo();
      }
    });
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'onBack'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.nextBtn, "method 'onNext'");
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
  }

  @Override
  public void unbind() {
    SelectAirportsActivity target = this.target;
    // Because target is cleared before anything else, a second unbind fails at this check instead
    // of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinner1 = null;
    target.spinner2 = null;
    target.radioYes = null;
    target.radioNo = null;

    // Removing the listeners stops these views from calling into the activity after unbinding.
    radioYesView.setOnClickListener(null);
    radioYesView = null;
    radioNoView.setOnClickListener(null);
    radioNoView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
