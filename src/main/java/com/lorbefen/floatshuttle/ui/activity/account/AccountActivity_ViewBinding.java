/*
 * Connects AccountActivity to its layout. The constructor finds each required view by ID, stores
 * it in the activity's fields and attaches click listeners that forward to the activity's
 * handlers. unbind undoes all of this. The clickable views are also kept in this object's own
 * fields so unbind can detach their listeners.
 */
package com.lorbefen.floatshuttle.ui.activity.account;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbefen.floatshuttle.R;
import com.jq.avatar_library.AvatarView;

public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  private View viewAvatar;

  private View viewBack;

  private View viewEdit;

  private View viewEditPayment;

  private View viewUpdatePassword;

  /**
   * Searches from the window's decor view, so the activity's content layout must already be set
   * when this runs.
   */
  public AccountActivity_ViewBinding(AccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the ID is missing from the layout. The description string names
    // the field and method that need the view, so the error points at them.
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatarView' and method 'actionAvatar'");
    target.avatarView = Utils.castView(view, R.id.avatar, "field 'avatarView'", AvatarView.class);
    viewAvatar = view;
    // A DebouncingOnClickListener ignores a click that follows right after another, so a double
    // tap on the avatar does not open the image dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionAvatar();
      }
    });
    target.txtUsername = Utils.findRequiredViewAsType(source, R.id.txtUsername, "field 'txtUsername'", TextView.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txtEmail, "field 'txtEmail'", TextView.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txtPhone, "field 'txtPhone'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", TextView.class);
    target.txtHomeAirport = Utils.findRequiredViewAsType(source, R.id.txtHomeAirport, "field 'txtHomeAirport'", TextView.class);
    target.txtCardNumber = Utils.findRequiredViewAsType(source, R.id.txtCardNumber, "field 'txtCardNumber'", TextView.class);
    target.txtExpirationDate = Utils.findRequiredViewAsType(source, R.id.txtExpirationDate, "field 'txtExpirationDate'", TextView.class);
    // The back, edit, payment and password buttons are looked up only to attach listeners; the
    // activity holds no field for them.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'actionBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEdit, "method 'updateInfo'");
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEditPayment, "method 'updateCard'");
    viewEditPayment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUpdatePassword, "method 'updatePassword'");
    viewUpdatePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updatePassword();
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared before anything else, so a second call finds null and throws instead of
    // working on fields that are already cleared.
    AccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarView = null;
    target.txtUsername = null;
    target.txtEmail = null;
    target.txtPhone = null;
    target.txtAddress = null;
    target.txtHomeAirport = null;
    target.txtCardNumber = null;
    target.txtExpirationDate = null;

    // Removing each listener drops the view's reference back to the activity through that
    // listener.
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;
    viewEditPayment.setOnClickListener(null);
    viewEditPayment = null;
    viewUpdatePassword.setOnClickListener(null);
    viewUpdatePassword = null;
  }
}
