/*
 * Attaches click listeners for ReserveActivity's three reserve buttons to onReserve1, onReserve2
 * and onReserve3, and detaches them in unbind. The activity binds no view fields here, so each
 * button is looked up only to set its listener and is kept in a private field for unbinding.
 */
package com.lorbefen.floatshuttle.ui.activity.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.ui._base.BaseNavigationActivity_ViewBinding;

public class ReserveActivity_ViewBinding extends BaseNavigationActivity_ViewBinding {
  private ReserveActivity target;

  private View reserveBtn1View;
  private View reserveBtn2View;
  private View reserveBtn3View;

  public ReserveActivity_ViewBinding(ReserveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReserveActivity_ViewBinding(final ReserveActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails, naming the method in its message, if the layout lacks the button.
    view = Utils.findRequiredView(source, R.id.reserveBtn1, "method 'onReserve1'");
    reserveBtn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReserve1();
      }
    });
    view = Utils.findRequiredView(source, R.id.reserveBtn2, "method 'onReserve2'");
    reserveBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReserve2();
      }
    });
    view = Utils.findRequiredView(source, R.id.reserveBtn3, "method 'onReserve3'");
    reserveBtn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReserve3();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call finds target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listeners are removed before the parent bindings are cleared, so none of the buttons can
    // call back into the released activity.
    reserveBtn1View.setOnClickListener(null);
    reserveBtn1View = null;
    reserveBtn2View.setOnClickListener(null);
    reserveBtn2View = null;
    reserveBtn3View.setOnClickListener(null);
    reserveBtn3View = null;

    super.unbind();
  }
}
