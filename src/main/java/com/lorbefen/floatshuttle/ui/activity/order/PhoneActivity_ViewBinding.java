/*
 * Connects PhoneActivity to its layout on top of the navigation base binding. The base constructor
 * binds its own views first; then the phone and company fields are stored and the back and next
 * buttons are routed to onBack and onNext. unbind clears these and then lets the base clear its
 * part.
 */
package com.lorbefen.floatshuttle.ui.activity.order;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.ui._base.BaseNavigationActivity_ViewBinding;

public class PhoneActivity_ViewBinding extends BaseNavigationActivity_ViewBinding {
  private PhoneActivity target;

  /**
   * The button views are kept only so that unbind can detach their listeners.
   */
  private View view2131361907;

  private View view2131362365;

  public PhoneActivity_ViewBinding(PhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhoneActivity_ViewBinding(final PhoneActivity target, View source) {
    // The base bindings run first, so the base class's views are set before this class's views.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the layout lacks the id or holds a
    // non-EditText view.
    target.phoneET = Utils.findRequiredViewAsType(source, R.id.phoneET, "field 'phoneET'", EditText.class);
    target.companyET = Utils.findRequiredViewAsType(source, R.id.companyET, "field 'companyET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'onBack'");
    view2131361907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.nextBtn, "method 'onNext'");
    view2131362365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
  }

  @Override
  public void unbind() {
    PhoneActivity target = this.target;
    // Throws on a second call before the base unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneET = null;
    target.companyET = null;

    view2131361907.setOnClickListener(null);
    view2131361907 = null;
    view2131362365.setOnClickListener(null);
    view2131362365 = null;

    // The base unbind runs last, after this class has dropped its own references.
    super.unbind();
  }
}
