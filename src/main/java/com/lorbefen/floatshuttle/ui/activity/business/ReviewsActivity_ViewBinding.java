/*
 * Finds ReviewsActivity's title and RecyclerView by id under a root view, which defaults to the
 * window's decor view. It wires the back and add buttons to actionBack and actionAdd, and keeps
 * each button view in a field so unbind can remove its listener. unbind clears all of this once; a
 * second call throws IllegalStateException.
 */
package com.lorbefen.floatshuttle.ui.activity.business;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbefen.floatshuttle.R;

public class ReviewsActivity_ViewBinding implements Unbinder {
  private ReviewsActivity target;

  /**
   * The back button view.
   */
  private View view7f0a008e;

  /**
   * The add button view.
   */
  private View view7f0a008d;

  @UiThread
  public ReviewsActivity_ViewBinding(ReviewsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReviewsActivity_ViewBinding(final ReviewsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if a view with this id is missing or is not of the given class.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'actionBack'");
    view7f0a008e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAdd, "method 'actionAdd'");
    view7f0a008d = view;
    // Debounced like the back button, so a quick double tap opens AddReviewActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionAdd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a repeat call fails at the check above.
    this.target = null;

    target.txtTitle = null;
    target.recyclerView = null;

    view7f0a008e.setOnClickListener(null);
    view7f0a008e = null;
    view7f0a008d.setOnClickListener(null);
    view7f0a008d = null;
  }
}
