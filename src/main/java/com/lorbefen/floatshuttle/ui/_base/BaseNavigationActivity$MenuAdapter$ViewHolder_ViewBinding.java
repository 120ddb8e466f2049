/*
 * Binds the menu row's text view into a MenuAdapter ViewHolder and clears it again on unbind; the
 * lookup throws if the given row view has no txtMenu.
 */
package com.lorbefen.floatshuttle.ui._base;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbefen.floatshuttle.R;

public class BaseNavigationActivity$MenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BaseNavigationActivity.MenuAdapter.ViewHolder target;

  @UiThread
  public BaseNavigationActivity$MenuAdapter$ViewHolder_ViewBinding(BaseNavigationActivity.MenuAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtMenu = Utils.findRequiredViewAsType(source, R.id.txtMenu, "field 'txtMenu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseNavigationActivity.MenuAdapter.ViewHolder target = this.target;
    // Because the first unbind nulls target, a second call throws here instead of silently
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMenu = null;
  }
}
