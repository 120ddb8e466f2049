/*
 * Connects RegisterFragment to its inflated layout. The constructor looks up four EditText fields
 * and four buttons by id under the given root and writes the fields straight into the fragment.
 * Each button gets a debouncing click listener that calls one fragment method. The button views
 * are kept so unbind can detach their listeners and drop every reference; unbind may be called
 * only once.
 */
package com.lorbefen.floatshuttle.ui.activity.main;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbefen.floatshuttle.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  /**
   * Held only so that unbind can remove the click listeners again.
   */
  private View btnNextView;
  private View btnGoogleView;
  private View btnFacebookView;
  private View btnLoginView;

  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    // A missing id or a wrong view type makes the lookup throw, with the quoted field name in the
    // message, so the layout and the fields must stay in step.
    target.editFirstName = Utils.findRequiredViewAsType(source, R.id.editFirstName, "field 'editFirstName'", EditText.class);
    target.editLastName = Utils.findRequiredViewAsType(source, R.id.editLastName, "field 'editLastName'", EditText.class);
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.editEmail, "field 'editEmail'", EditText.class);
    target.editConfirmEmail = Utils.findRequiredViewAsType(source, R.id.editConfirmEmail, "field 'editConfirmEmail'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'actionNext'");
    btnNextView = view;
    // The debouncing listener drops a second click that arrives in quick succession, so one tap
    // cannot start actionNext twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGoogle, "method 'loginGoogle'");
    btnGoogleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginGoogle();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFacebook, "method 'loginFacebook'");
    btnFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginFacebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogin, "method 'login'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterFragment target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editFirstName = null;
    target.editLastName = null;
    target.editEmail = null;
    target.editConfirmEmail = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnGoogleView.setOnClickListener(null);
    btnGoogleView = null;
    btnFacebookView.setOnClickListener(null);
    btnFacebookView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
