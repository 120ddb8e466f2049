/*
 * Connects BookCharterActivity's annotated fields and click handlers to the views under a source
 * view. Each field is looked up by ID and cast to its declared type, and the back and submit
 * buttons get listeners that call actionBack and actionSubmit. unbind reverses this by clearing
 * the fields and listeners and dropping the activity; a second call throws.
 */
package com.lorbefen.floatshuttle.ui.activity.charter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;
import com.lorbefen.floatshuttle.R;

public class BookCharterActivity_ViewBinding implements Unbinder {
  private BookCharterActivity target;

  private View btnBackView;
  private View btnSubmitView;

  public BookCharterActivity_ViewBinding(BookCharterActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public BookCharterActivity_ViewBinding(final BookCharterActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing ID or a view of the wrong type fails with a message
    // naming the field.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.imageLayout = Utils.findRequiredView(source, R.id.imageLayout, "field 'imageLayout'");
    target.imgView = Utils.findRequiredViewAsType(source, R.id.imgView, "field 'imgView'", ImageView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txtContent, "field 'txtContent'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.layoutCharterRequest = Utils.findRequiredView(source, R.id.layoutCharterRequest, "field 'layoutCharterRequest'");
    target.spinner1 = Utils.findRequiredViewAsType(source, R.id.spinner1, "field 'spinner1'", SmartMaterialSpinner.class);
    target.spinner2 = Utils.findRequiredViewAsType(source, R.id.spinner2, "field 'spinner2'", SmartMaterialSpinner.class);
    target.editPassengers = Utils.findRequiredViewAsType(source, R.id.editPassengers, "field 'editPassengers'", EditText.class);
    target.editScheduleDate = Utils.findRequiredViewAsType(source, R.id.editScheduleDate, "field 'editScheduleDate'", EditText.class);
    target.editFirstName = Utils.findRequiredViewAsType(source, R.id.editFirstName, "field 'editFirstName'", EditText.class);
    target.editLastName = Utils.findRequiredViewAsType(source, R.id.editLastName, "field 'editLastName'", EditText.class);
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.editEmail, "field 'editEmail'", EditText.class);
    target.editPhoneNumber = Utils.findRequiredViewAsType(source, R.id.editPhoneNumber, "field 'editPhoneNumber'", EditText.class);
    target.editOtherRequests = Utils.findRequiredViewAsType(source, R.id.editOtherRequests, "field 'editOtherRequests'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'actionBack'");
    btnBackView = view;
    // The debounced listener ignores a second tap that arrives before it re-enables, so a quick
    // double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'actionSubmit'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    BookCharterActivity target = this.target;
    // Guards against unbinding twice; target is cleared right after, so a repeated call hits this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.imageLayout = null;
    target.imgView = null;
    target.txtContent = null;
    target.recyclerView = null;
    target.layoutCharterRequest = null;
    target.spinner1 = null;
    target.spinner2 = null;
    target.editPassengers = null;
    target.editScheduleDate = null;
    target.editFirstName = null;
    target.editLastName = null;
    target.editEmail = null;
    target.editPhoneNumber = null;
    target.editOtherRequests = null;

    // Removing the listeners stops the buttons from holding the activity through the anonymous
    // click classes.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
