/*
 * Binds NewsActivity's recycler view after the base navigation bindings, and on unbind clears it
 * before the base bindings.
 */
package com.lorbefen.floatshuttle.ui.activity.main;

import android.view.View;

import butterknife.internal.Utils;

import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.ui._base.BaseNavigationActivity_ViewBinding;
import com.lorbefen.floatshuttle.ui.view.ExoPlayerRecyclerView;

public class NewsActivity_ViewBinding extends BaseNavigationActivity_ViewBinding {
  private NewsActivity target;

  public NewsActivity_ViewBinding(NewsActivity target) {
    // With no explicit root, the lookup root defaults to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public NewsActivity_ViewBinding(NewsActivity target, View source) {
    super(target, source);

    this.target = target;

    // Required lookup: a missing view or one of another type fails binding immediately.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", ExoPlayerRecyclerView.class);
  }

  @Override
  public void unbind() {
    NewsActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
