/*
 * Wires LoginActivity's three input views and six clickable views to its fields and handler
 * methods, and tears that wiring down on unbind. The constructor resolves each view by id in the
 * given root, throwing if a required view is absent or of the wrong type, and each click goes
 * through a debouncing listener to the matching activity method. References to the clickable views
 * are kept so unbind can remove their listeners.
 */
package com.lorbefen.floatshuttle.ui.activity.intro;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbefen.floatshuttle.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginBtnView;
  private View btnSignUpView;
  private View forgotTVView;
  private View flightExpBtnView;
  private View appExpBtnView;
  private View btnGoToMainView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.emailET = Utils.findRequiredViewAsType(source, R.id.emailET, "field 'emailET'", EditText.class);
    target.passwordET = Utils.findRequiredViewAsType(source, R.id.passwordET, "field 'passwordET'", EditText.class);
    // Looks up id remeberCB and assigns it to rememberCB; the description string appears only in
    // the exception message when the lookup fails.
    target.rememberCB = Utils.findRequiredViewAsType(source, R.id.remeberCB, "field 'rememberCB'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.loginBtn, "method 'onLogin'");
    loginBtnView = view;
    // The debouncing listener ignores further clicks on debounced views until a posted reset runs
    // on the main thread, so a fast double tap calls onLogin once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSignUp, "method 'onSignup'");
    btnSignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignup();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgotTV, "method 'onForgotPassword'");
    forgotTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.flightExpBtn, "method 'onFlightExperience'");
    flightExpBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFlightExperience();
      }
    });
    view = Utils.findRequiredView(source, R.id.appExpBtn, "method 'onAppExperience'");
    appExpBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppExperience();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGoToMain, "method 'goToMain'");
    btnGoToMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToMain();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind twice throws rather than repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity fields and the stored views drops the references between the layout and
    // the activity once unbound.
    target.emailET = null;
    target.passwordET = null;
    target.rememberCB = null;

    // Each listener is removed before its view reference is dropped, because afterwards there is
    // no handle left to detach it.
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    btnSignUpView.setOnClickListener(null);
    btnSignUpView = null;
    forgotTVView.setOnClickListener(null);
    forgotTVView = null;
    flightExpBtnView.setOnClickListener(null);
    flightExpBtnView = null;
    appExpBtnView.setOnClickListener(null);
    appExpBtnView = null;
    btnGoToMainView.setOnClickListener(null);
    btnGoToMainView = null;
  }
}
