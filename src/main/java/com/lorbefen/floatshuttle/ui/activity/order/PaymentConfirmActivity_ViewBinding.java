/*
 * Connects PaymentConfirmActivity to its layout. It finds the payment-id and message labels in the
 * root view, stores them on the activity, and routes Continue taps to actionContinue. unbind
 * clears all of it and throws if it is called a second time.
 */
package com.lorbefen.floatshuttle.ui.activity.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbefen.floatshuttle.R;

public class PaymentConfirmActivity_ViewBinding implements Unbinder {
  private PaymentConfirmActivity target;

  /**
   * Kept so that unbind can remove the Continue button's listener.
   */
  private View view2131361941;

  public PaymentConfirmActivity_ViewBinding(PaymentConfirmActivity target) {
    // Binds against the window's decor view, which must already hold the layout.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentConfirmActivity_ViewBinding(final PaymentConfirmActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or the view is not a
    // TextView.
    target.txtPaymentID = Utils.findRequiredViewAsType(source, R.id.txtPaymentID, "field 'txtPaymentID'", TextView.class);
    target.txtReserve = Utils.findRequiredViewAsType(source, R.id.txtReserve, "field 'txtReserve'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnContinue, "method 'actionContinue'");
    view2131361941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionContinue();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentConfirmActivity target = this.target;
    // A repeat call throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPaymentID = null;
    target.txtReserve = null;

    // Detaching the listener stops the button from holding the activity after unbind.
    view2131361941.setOnClickListener(null);
    view2131361941 = null;
  }
}
