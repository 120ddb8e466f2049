/*
 * Wires the back button in PhotosActivity's layout to actionBack, and removes that listener once
 * in unbind; no fields of the activity are set.
 */
package com.lorbefen.floatshuttle.ui.activity.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbefen.floatshuttle.R;

public class PhotosActivity_ViewBinding implements Unbinder {
  private PhotosActivity target;

  private View btnBackView;

  public PhotosActivity_ViewBinding(PhotosActivity target) {
    // The window's decor view serves as the search root, so the layout must already be in place
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public PhotosActivity_ViewBinding(final PhotosActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'actionBack'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionBack();
      }
    });
  }

  @Override
  public void unbind() {
    PhotosActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
