/*
 * Connects ForgotPasswordActivity's layout views to its field and click handlers, and undoes that
 * connection on unbind. The constructor looks up the email field and both buttons in the given
 * root view, failing at once if one is missing or of the wrong type, and routes each button to the
 * matching activity method through a debouncing listener. The button views are kept so unbind can
 * detach their listeners.
 */
package com.lorbefen.floatshuttle.ui.activity.intro;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbefen.floatshuttle.R;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  private View backBtnView;
  private View sendBtnView;

  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ForgotPasswordActivity_ViewBinding(
      final ForgotPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    target.emailET = Utils.findRequiredViewAsType(source, R.id.emailET, "field 'emailET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'onBack'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.sendBtn, "method 'onSend'");
    sendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSend();
      }
    });
  }

  @Override
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, which exposes double teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailET = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
    sendBtnView.setOnClickListener(null);
    sendBtnView = null;
  }
}
