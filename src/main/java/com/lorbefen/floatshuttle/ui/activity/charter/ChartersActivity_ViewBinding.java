/*
 * Binds the text view and the grid of ChartersActivity to their views by ID, on top of the
 * bindings the base class sets up, and clears them again on unbind.
 */
package com.lorbefen.floatshuttle.ui.activity.charter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.ui._base.BaseNavigationActivity_ViewBinding;

public class ChartersActivity_ViewBinding extends BaseNavigationActivity_ViewBinding {
  private ChartersActivity target;

  public ChartersActivity_ViewBinding(ChartersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChartersActivity_ViewBinding(ChartersActivity target, View source) {
    super(target, source);

    this.target = target;

    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txtContent, "field 'txtContent'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChartersActivity target = this.target;
    // A second unbind fails here. The target is cleared before the fields, so the binding cannot
    // be used again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtContent = null;
    target.recyclerView = null;

    super.unbind();
  }
}
