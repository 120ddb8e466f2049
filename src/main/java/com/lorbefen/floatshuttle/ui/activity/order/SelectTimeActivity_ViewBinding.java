/*
 * Connects SelectTimeActivity to its layout by looking up both time fields and storing them in the
 * activity's fields. Tapping either field opens its time picker. The back and next buttons are
 * wired to onBack and onNext. All four views with listeners are kept so that unbind can detach
 * them, and unbind throws if called a second time.
 */
package com.lorbefen.floatshuttle.ui.activity.order;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbefen.floatshuttle.R;

public class SelectTimeActivity_ViewBinding implements Unbinder {
  private SelectTimeActivity target;

  private View fromTimeView;
  private View toTimeView;
  private View backBtnView;
  private View nextBtnView;

  public SelectTimeActivity_ViewBinding(SelectTimeActivity target) {
    // Starting from the decor view means the lookups search the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public SelectTimeActivity_ViewBinding(final SelectTimeActivity target, View source) {
    this.target = target;

    View view;
    // The field is looked up once, cast for the field, and given a click listener; the message
    // names both uses, so a missing view is reported against both.
    view = Utils.findRequiredView(source, R.id.fromTimeET, "field 'fromTimeET' and method 'onFromTime'");
    target.fromTimeET = Utils.castView(view, R.id.fromTimeET, "field 'fromTimeET'", EditText.class);
    fromTimeView = view;
    // Debounced like the buttons, so a quick double tap on a field opens only one time-picker
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFromTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.toTimeET, "field 'toTimeET' and method 'onToTime'");
    target.toTimeET = Utils.castView(view, R.id.toTimeET, "field 'toTimeET'", EditText.class);
    toTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'onBack'");
    backBtnView = view;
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
    SelectTimeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else means a second call stops at the null check above.
    this.target = null;

    target.fromTimeET = null;
    target.toTimeET = null;

    // Detaching the field listeners means a tap after unbinding no longer reaches onFromTime or
    // onToTime.
    fromTimeView.setOnClickListener(null);
    fromTimeView = null;
    toTimeView.setOnClickListener(null);
    toTimeView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
