/*
 * Connects BaseNavigationActivity's annotated fields and click methods to views under a root view,
 * which by default is the window's decor view. Every lookup is required and throws if the id is
 * missing. The four views that get click listeners are kept, so that unbind can detach their
 * listeners and null the target's fields. The toggle and back views are looked up only for their
 * click methods, because the activity fills its own fields for them with findViewById.
 */
package com.lorbefen.floatshuttle.ui._base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbefen.floatshuttle.R;
import com.jq.avatar_library.AvatarView;

public class BaseNavigationActivity_ViewBinding implements Unbinder {
  private BaseNavigationActivity target;

  private View versionTVView;

  private View avatarClickView;

  private View toggleBtnView;

  private View backIVView;

  @UiThread
  public BaseNavigationActivity_ViewBinding(BaseNavigationActivity target) {
    // The decor view covers the whole window, so ids in both the shared root layout and the
    // inserted child layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseNavigationActivity_ViewBinding(final BaseNavigationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.versionTV, "field 'versionTV' and method 'onClickVersion'");
    target.versionTV = Utils.castView(view, R.id.versionTV, "field 'versionTV'", TextView.class);
    versionTVView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, which limits double taps on every bound view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVersion();
      }
    });
    target.menuRecyclerView = Utils.findRequiredViewAsType(source, R.id.menuRecyclerView, "field 'menuRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatarView' and method 'onActionAvatar'");
    target.avatarView = Utils.castView(view, R.id.avatar, "field 'avatarView'", AvatarView.class);
    avatarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionAvatar();
      }
    });
    target.imgLog = Utils.findRequiredViewAsType(source, R.id.imgLog, "field 'imgLog'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.toggleBtn, "method 'onToggle'");
    toggleBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToggle();
      }
    });
    view = Utils.findRequiredView(source, R.id.backIV, "method 'onBackClick'");
    backIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseNavigationActivity target = this.target;
    // target is nulled on the first call, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.versionTV = null;
    target.menuRecyclerView = null;
    target.avatarView = null;
    target.imgLog = null;

    // Listeners are removed so the views no longer hold anonymous classes that refer to the
    // activity.
    versionTVView.setOnClickListener(null);
    versionTVView = null;
    avatarClickView.setOnClickListener(null);
    avatarClickView = null;
    toggleBtnView.setOnClickListener(null);
    toggleBtnView = null;
    backIVView.setOnClickListener(null);
    backIVView = null;
  }
}
