/*
 * Wires ConfirmActivity's three text views and its back, pay and skip click handlers through
 * ButterKnife, and undoes all of it in unbind. Each lookup is required, so a layout missing any of
 * these ids fails when the binding is built rather than later on a click. The clicked views are
 * kept in fields only so unbind can detach their listeners. A binding may be unbound only once.
 */
package com.lorbefen.floatshuttle.ui.activity.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbefen.floatshuttle.R;

public class ConfirmActivity_ViewBinding implements Unbinder {
  private ConfirmActivity target;

  /**
   * One field per clickable view, each holding the view whose listener unbind must remove.
   */
  private View view7f0b00fa;

  private View view7f0b017b;

  private View view7f0b01cc;

  public ConfirmActivity_ViewBinding(ConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmActivity_ViewBinding(final ConfirmActivity target, View source) {
    this.target = target;

    View view;
    target.textFromAirport = Utils.findRequiredViewAsType(source, R.id.textFromAirport, "field 'textFromAirport'", TextView.class);
    target.textToAirport = Utils.findRequiredViewAsType(source, R.id.textToAirport, "field 'textToAirport'", TextView.class);
    target.textDays = Utils.findRequiredViewAsType(source, R.id.textDays, "field 'textDays'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backIV, "method 'onBack'");
    view7f0b00fa = view;
    // The debouncing listener ignores clicks that come in quick succession, so a fast double tap
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.payBtn, "method 'onPay'");
    view7f0b017b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.skipTV, "method 'onSkip'");
    view7f0b01cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkip();
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmActivity target = this.target;
    // A second unbind throws, since the first one sets target to null before clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textFromAirport = null;
    target.textToAirport = null;
    target.textDays = null;

    // Removing the listeners drops the anonymous classes' reference to the activity, and nulling
    // the fields drops the views.
    view7f0b00fa.setOnClickListener(null);
    view7f0b00fa = null;
    view7f0b017b.setOnClickListener(null);
    view7f0b017b = null;
    view7f0b01cc.setOnClickListener(null);
    view7f0b01cc = null;
  }
}
