/*
 * Connects SelectDaysActivity to its layout by looking up the seven day checkboxes and storing
 * them in the activity's fields. It also wires the back and next buttons to onBack and onNext.
 * Only the two button views are kept, because the checkboxes have no listener to remove. unbind
 * clears the fields and listeners and throws if called a second time.
 */
package com.lorbefen.floatshuttle.ui.activity.order;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbefen.floatshuttle.R;

public class SelectDaysActivity_ViewBinding implements Unbinder {
  private SelectDaysActivity target;

  private View backBtnView;
  private View nextBtnView;

  public SelectDaysActivity_ViewBinding(SelectDaysActivity target) {
    // Starting from the decor view means the lookups search the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public SelectDaysActivity_ViewBinding(final SelectDaysActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing ID, or a view that is not a CheckBox, makes Butter Knife
    // throw while the activity is being bound.
    target.sunCB = Utils.findRequiredViewAsType(source, R.id.sunCB, "field 'sunCB'", CheckBox.class);
    target.monCB = Utils.findRequiredViewAsType(source, R.id.monCB, "field 'monCB'", CheckBox.class);
    target.tuesCB = Utils.findRequiredViewAsType(source, R.id.tuesCB, "field 'tuesCB'", CheckBox.class);
    target.wedCB = Utils.findRequiredViewAsType(source, R.id.wedCB, "field 'wedCB'", CheckBox.class);
    target.thursCB = Utils.findRequiredViewAsType(source, R.id.thursCB, "field 'thursCB'", CheckBox.class);
    target.friCB = Utils.findRequiredViewAsType(source, R.id.friCB, "field 'friCB'", CheckBox.class);
    target.satCB = Utils.findRequiredViewAsType(source, R.id.satCB, "field 'satCB'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'onBack'");
    backBtnView = view;
    // The debouncing listener ignores further clicks until a reset posted to the main thread runs,
    // so a double tap on Next does not start two sign-up requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.nextBtn, "method 'onNext'");
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
  }

  @Override
  public void unbind() {
    SelectDaysActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind fails at the null check above.
    this.target = null;

    target.sunCB = null;
    target.monCB = null;
    target.tuesCB = null;
    target.wedCB = null;
    target.thursCB = null;
    target.friCB = null;
    target.satCB = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
