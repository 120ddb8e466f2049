/*
 * Binds the bottom navigation bar and the fragment container into a BaseBottomBarActivity after
 * the parent binding has bound its own views. unbind clears these two before handing on to the
 * parent.
 */
package com.lorbefen.floatshuttle.ui._base;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.lorbefen.floatshuttle.R;

public class BaseBottomBarActivity_ViewBinding extends BaseNavigationActivity_ViewBinding {
  private BaseBottomBarActivity target;

  public BaseBottomBarActivity_ViewBinding(BaseBottomBarActivity target) {
    // The window's decor view is the search root, so both views must exist in the window or
    // construction throws.
    this(target, target.getWindow().getDecorView());
  }

  public BaseBottomBarActivity_ViewBinding(BaseBottomBarActivity target, View source) {
    super(target, source);

    this.target = target;

    target.bottomNavigationBar = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_bar, "field 'bottomNavigationBar'", BottomNavigationBar.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BaseBottomBarActivity target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomNavigationBar = null;
    target.fragmentContainer = null;

    super.unbind();
  }
}
