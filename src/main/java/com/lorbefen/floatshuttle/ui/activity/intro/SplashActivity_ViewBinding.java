/*
 * Binds the mode button and GIF view of a SplashActivity into its fields and sends taps on the
 * mode button to actionMode. unbind clears both fields and the button's listener, and throws
 * IllegalStateException on a second call.
 */
package com.lorbefen.floatshuttle.ui.activity.intro;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbefen.floatshuttle.R;

import pl.droidsonroids.gif.GifImageView;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View view2131361957;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the btnMode field and its click handler. The same view is cast to
    // TextView for the field and also kept here for unbind.
    view = Utils.findRequiredView(source, R.id.btnMode, "field 'btnMode' and method 'actionMode'");
    target.btnMode = Utils.castView(view, R.id.btnMode, "field 'btnMode'", TextView.class);
    view2131361957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionMode();
      }
    });
    // The layout must contain this id as a GifImageView; otherwise the lookup fails instead of
    // leaving the field null.
    target.gifView = Utils.findRequiredViewAsType(source, R.id.gifView, "field 'gifView'", GifImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMode = null;
    target.gifView = null;

    view2131361957.setOnClickListener(null);
    view2131361957 = null;
  }
}
