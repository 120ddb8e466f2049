/*
 * Connects EditProfileActivity to its layout. The constructor finds each required view by ID,
 * stores the edit texts and spinner in the activity's fields, and routes clicks on the update and
 * back buttons to the activity. unbind clears all of it.
 */
package com.lorbefen.floatshuttle.ui.activity.account;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;
import com.lorbefen.floatshuttle.R;

public class EditProfileActivity_ViewBinding implements Unbinder {
  private EditProfileActivity target;

  private View viewUpdate;

  private View viewBack;

  /**
   * Searches from the window's decor view, so the content layout must already be set.
   */
  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
    this.target = target;

    View view;
    target.editFirstName = Utils.findRequiredViewAsType(source, R.id.editFirstName, "field 'editFirstName'", EditText.class);
    target.editLastName = Utils.findRequiredViewAsType(source, R.id.editLastName, "field 'editLastName'", EditText.class);
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.editEmail, "field 'editEmail'", EditText.class);
    target.editMobileNumber = Utils.findRequiredViewAsType(source, R.id.editMobileNumber, "field 'editMobileNumber'", EditText.class);
    target.editStreet = Utils.findRequiredViewAsType(source, R.id.editStreet, "field 'editStreet'", EditText.class);
    target.editCity = Utils.findRequiredViewAsType(source, R.id.editCity, "field 'editCity'", EditText.class);
    target.editState = Utils.findRequiredViewAsType(source, R.id.editState, "field 'editState'", EditText.class);
    target.editZip = Utils.findRequiredViewAsType(source, R.id.editZip, "field 'editZip'", EditText.class);
    // The spinner gets no listener here; the activity attaches its own selection listener once
    // airports have loaded.
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", SmartMaterialSpinner.class);
    view = Utils.findRequiredView(source, R.id.btnUpdate, "method 'update'");
    viewUpdate = view;
    // The listener is debounced, so a quick double tap on update does not start the
    // compare-and-send pass twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'actionBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionBack();
      }
    });
  }

  @Override
  public void unbind() {
    EditProfileActivity target = this.target;
    // A second call throws, because target is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editFirstName = null;
    target.editLastName = null;
    target.editEmail = null;
    target.editMobileNumber = null;
    target.editStreet = null;
    target.editCity = null;
    target.editState = null;
    target.editZip = null;
    target.spinner = null;

    // Detaching each listener drops the button's reference back to the activity through that
    // listener.
    viewUpdate.setOnClickListener(null);
    viewUpdate = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
