/*
 * Binds GetTicketActivity's flights layout, recycler view and date text, plus its date, continue
 * and back click handlers, through ButterKnife, and clears them in unbind. Each lookup is
 * required, so a layout lacking any id fails when the binding is built. The clickable views are
 * stored so their listeners can be removed later, and a second unbind throws.
 */
package com.lorbefen.floatshuttle.ui.activity.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbefen.floatshuttle.R;

public class GetTicketActivity_ViewBinding implements Unbinder {
  private GetTicketActivity target;

  /**
   * One field per clicked view: the date button, the continue button and the back button. Each is
   * kept only for unbind.
   */
  private View view7f0b00f8;

  private View view7f0b00f9;

  private View view7f0b009b;

  public GetTicketActivity_ViewBinding(GetTicketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GetTicketActivity_ViewBinding(final GetTicketActivity target, View source) {
    this.target = target;

    View view;
    // These fields must be set before onCreate uses them for the adapter and the date text.
    target.layoutFlights = Utils.findRequiredViewAsType(source, R.id.layoutFlights, "field 'layoutFlights'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.txtScheduleAt = Utils.findRequiredViewAsType(source, R.id.txtScheduleAt, "field 'txtScheduleAt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnScheduleAt, "method 'actionDate'");
    view7f0b00f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnContinue, "method 'actionContinue'");
    view7f0b00f9 = view;
    // Debouncing means a quick double tap on continue calls actionContinue once, not twice in a
    // row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionContinue();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'actionBack'");
    view7f0b009b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionBack();
      }
    });
  }

  @Override
  public void unbind() {
    GetTicketActivity target = this.target;
    // The target is cleared first, so a repeated unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutFlights = null;
    target.recyclerView = null;
    target.txtScheduleAt = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    view7f0b00f8.setOnClickListener(null);
    view7f0b00f8 = null;
    view7f0b00f9.setOnClickListener(null);
    view7f0b00f9 = null;
    view7f0b009b.setOnClickListener(null);
    view7f0b009b = null;
  }
}
