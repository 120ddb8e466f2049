/*
 * Connects a SignUpActivity to its layout. The constructor looks up six EditText views and a
 * WheelView by id and writes them into the activity's fields. It also attaches click listeners
 * that call goToMain and actionNext. The two clicked buttons are kept in this object's fields so
 * that unbind can detach their listeners later. unbind clears everything the constructor set and
 * works once per binding; a second call throws IllegalStateException.
 */
package com.lorbefen.floatshuttle.ui.activity.intro;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbefen.floatshuttle.R;
import com.zyyoona7.wheel.WheelView;

public class SignUpActivity_ViewBinding implements Unbinder {
  private SignUpActivity target;

  private View view2131361950;

  private View view2131361958;

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set when
    // this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    View view;
    target.editFirstName = Utils.findRequiredViewAsType(source, R.id.editFirstName, "field 'editFirstName'", EditText.class);
    target.editMiddleName = Utils.findRequiredViewAsType(source, R.id.editMiddleName, "field 'editMiddleName'", EditText.class);
    target.editLastName = Utils.findRequiredViewAsType(source, R.id.editLastName, "field 'editLastName'", EditText.class);
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.editEmail, "field 'editEmail'", EditText.class);
    target.editMobileNumber = Utils.findRequiredViewAsType(source, R.id.editMobileNumber, "field 'editMobileNumber'", EditText.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.editPassword, "field 'editPassword'", EditText.class);
    target.referralPicker = Utils.findRequiredViewAsType(source, R.id.referralPicker, "field 'referralPicker'", WheelView.class);
    // The quoted text names the binding in the error raised when the id is not found under source.
    view = Utils.findRequiredView(source, R.id.btnGoToMain, "method 'goToMain'");
    view2131361950 = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a quick double tap calls goToMain once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToMain();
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
    SignUpActivity target = this.target;
    // Copying target into a local first lets the field be nulled before the activity's views are
    // cleared, so any repeat call stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editFirstName = null;
    target.editMiddleName = null;
    target.editLastName = null;
    target.editEmail = null;
    target.editMobileNumber = null;
    target.editPassword = null;
    target.referralPicker = null;

    // Listeners are removed through the stored views rather than through the activity, because
    // neither button has a field on SignUpActivity.
    view2131361950.setOnClickListener(null);
    view2131361950 = null;
    view2131361958.setOnClickListener(null);
    view2131361958 = null;
  }
}
