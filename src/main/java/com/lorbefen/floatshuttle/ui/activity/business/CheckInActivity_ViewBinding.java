/*
 * Binds CheckInActivity's title, comment field and share switch by id under a root view, which
 * defaults to the window's decor view. Taps on the submit button go to actionSubmit. unbind clears
 * those fields and the listener, and throws IllegalStateException if called a second time.
 */
package com.lorbefen.floatshuttle.ui.activity.business;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbefen.floatshuttle.R;

public class CheckInActivity_ViewBinding implements Unbinder {
  private CheckInActivity target;

  /**
   * The submit button, kept so that unbind can detach its listener.
   */
  private View view7f0a00af;

  @UiThread
  public CheckInActivity_ViewBinding(CheckInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckInActivity_ViewBinding(final CheckInActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the given class.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.editComment = Utils.findRequiredViewAsType(source, R.id.editComment, "field 'editComment'", EditText.class);
    target.switchShare = Utils.findRequiredViewAsType(source, R.id.switchShare, "field 'switchShare'", Switch.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'actionSubmit'");
    view7f0a00af = view;
    // Debouncing stops a rapid double tap from calling actionSubmit twice; the checked flag in
    // actionSubmit only guards after a success.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a repeat call fails at the check above.
    this.target = null;

    target.txtTitle = null;
    target.editComment = null;
    target.switchShare = null;

    view7f0a00af.setOnClickListener(null);
    view7f0a00af = null;
  }
}
