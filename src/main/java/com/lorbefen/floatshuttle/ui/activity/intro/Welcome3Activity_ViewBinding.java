/*
 * Binds the back and next buttons of a Welcome3Activity to actionBack and actionNext. The buttons
 * are kept only so unbind can clear their listeners, because the activity holds no bound fields. A
 * second unbind finds target null and throws IllegalStateException.
 */
package com.lorbefen.floatshuttle.ui.activity.intro;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbefen.floatshuttle.R;

public class Welcome3Activity_ViewBinding implements Unbinder {
  private Welcome3Activity target;

  private View view2131361934;

  private View view2131361958;

  @UiThread
  public Welcome3Activity_ViewBinding(Welcome3Activity target) {
    // Delegates to the two-argument constructor with the window's decor view, so the layout must
    // already be set when this is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Welcome3Activity_ViewBinding(final Welcome3Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'actionBack'");
    view2131361934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionBack();
      }
    });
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

    // Clearing both listeners releases the anonymous classes that captured the activity, so the
    // activity is no longer reachable from these buttons.
    view2131361934.setOnClickListener(null);
    view2131361934 = null;
    view2131361958.setOnClickListener(null);
    view2131361958 = null;
  }
}
