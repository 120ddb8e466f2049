/*
 * Connects PaymentActivity to its layout. The constructor looks up each form field and the price
 * label in the given root view, stores them on the activity, and routes taps on the skip and pay
 * buttons to skipNow and onPay. unbind reverses this, and it may run only once.
 */
package com.lorbefen.floatshuttle.ui.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbefen.floatshuttle.R;

public class PaymentActivity_ViewBinding implements Unbinder {
  private PaymentActivity target;

  /**
   * The button views are kept only so that unbind can detach their listeners.
   */
  private View view2131361966;

  private View view2131362395;

  /**
   * Binds against the window's decor view, so the activity's content must already be set.
   */
  public PaymentActivity_ViewBinding(PaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the layout lacks that id or holds a
    // different view type, so the layout and the fields must stay in step.
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.nameTV, "field 'nameTV'", EditText.class);
    target.emailTV = Utils.findRequiredViewAsType(source, R.id.emailTV, "field 'emailTV'", EditText.class);
    target.editZip = Utils.findRequiredViewAsType(source, R.id.editZip, "field 'editZip'", EditText.class);
    target.numberET = Utils.findRequiredViewAsType(source, R.id.numberET, "field 'numberET'", EditText.class);
    target.monthET = Utils.findRequiredViewAsType(source, R.id.monthET, "field 'monthET'", EditText.class);
    target.yearET = Utils.findRequiredViewAsType(source, R.id.yearET, "field 'yearET'", EditText.class);
    target.cvcET = Utils.findRequiredViewAsType(source, R.id.cvcET, "field 'cvcET'", EditText.class);
    target.priceTV = Utils.findRequiredViewAsType(source, R.id.priceTV, "field 'priceTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSkipNow, "method 'skipNow'");
    view2131361966 = view;
    // The debouncing listener filters out rapid repeat taps before calling into the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipNow();
      }
    });
    view = Utils.findRequiredView(source, R.id.payBtn, "method 'onPay'");
    view2131362395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPay();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentActivity target = this.target;
    // A second call throws instead of passing silently, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTV = null;
    target.emailTV = null;
    target.editZip = null;
    target.numberET = null;
    target.monthET = null;
    target.yearET = null;
    target.cvcET = null;
    target.priceTV = null;

    // The listeners are removed so that these views no longer hold the activity.
    view2131361966.setOnClickListener(null);
    view2131361966 = null;
    view2131362395.setOnClickListener(null);
    view2131362395 = null;
  }
}
