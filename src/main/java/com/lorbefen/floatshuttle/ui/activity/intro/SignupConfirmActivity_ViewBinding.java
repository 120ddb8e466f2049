/*
 * Routes taps on the pay and skip buttons of a SignupConfirmActivity to its actionPay and
 * actionSkip methods. Each button is kept in a field so unbind can remove its listener. No view is
 * written into the activity's own fields, so the only state held is the target and the two
 * buttons. unbind clears them once and throws IllegalStateException if it is called again.
 */
package com.lorbefen.floatshuttle.ui.activity.intro;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbefen.floatshuttle.R;

public class SignupConfirmActivity_ViewBinding implements Unbinder {
  private SignupConfirmActivity target;

  private View view2131362395;

  private View view2131361966;

  @UiThread
  public SignupConfirmActivity_ViewBinding(SignupConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignupConfirmActivity_ViewBinding(final SignupConfirmActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.payBtn, "method 'actionPay'");
    view2131362395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSkipNow, "method 'actionSkip'");
    view2131361966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionSkip();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nothing was written into the activity, so there are no activity fields to clear and no local
    // copy of target is needed before nulling it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131362395.setOnClickListener(null);
    view2131362395 = null;
    view2131361966.setOnClickListener(null);
    view2131361966 = null;
  }
}
