/*
 * Attaches the next button of a Welcome1Activity to actionNext and keeps the button so unbind can
 * detach the listener; no activity fields are written. unbind works once per binding, after which
 * target is null and a further call throws IllegalStateException.
 */
package com.lorbefen.floatshuttle.ui.activity.intro;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbefen.floatshuttle.R;

public class Welcome1Activity_ViewBinding implements Unbinder {
  private Welcome1Activity target;

  private View view2131361958;

  @UiThread
  public Welcome1Activity_ViewBinding(Welcome1Activity target) {
    // The one-argument form searches the whole window, so the activity's layout must already be
    // set when it is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Welcome1Activity_ViewBinding(final Welcome1Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'actionNext'");
    view2131361958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionNext();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching the listener drops the anonymous class's captured reference to the activity.
    view2131361958.setOnClickListener(null);
    view2131361958 = null;
  }
}
