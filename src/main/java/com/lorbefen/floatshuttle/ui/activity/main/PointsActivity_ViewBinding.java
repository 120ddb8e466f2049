/*
 * Links PointsActivity to its layout. The constructor finds the landmark area, the landmark image,
 * the point counter, the description and the GIF view by ID and assigns them to the activity, then
 * connects the OK button to actionOk. unbind clears those fields and the button listener, and may
 * run only once.
 */
package com.lorbefen.floatshuttle.ui.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daasuu.cat.CountAnimationTextView;
import com.lorbefen.floatshuttle.R;

import pl.droidsonroids.gif.GifImageView;

public class PointsActivity_ViewBinding implements Unbinder {
  private PointsActivity target;

  private View btnOkView;

  public PointsActivity_ViewBinding(PointsActivity target) {
    // Searches the window's decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public PointsActivity_ViewBinding(final PointsActivity target, View source) {
    this.target = target;

    View view;
    // The landmark area is bound as a plain View, so its class is not checked; the lookups below
    // also check each view's class.
    target.layoutLandmark = Utils.findRequiredView(source, R.id.layoutLandmark, "field 'layoutLandmark'");
    target.imgLandmark = Utils.findRequiredViewAsType(source, R.id.imgLandmark, "field 'imgLandmark'", ImageView.class);
    target.txtPoints = Utils.findRequiredViewAsType(source, R.id.txtPoints, "field 'txtPoints'", CountAnimationTextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", TextView.class);
    target.gifView = Utils.findRequiredViewAsType(source, R.id.gifView, "field 'gifView'", GifImageView.class);
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'actionOk'");
    btnOkView = view;
    // A repeat tap that arrives before the previous click has been handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionOk();
      }
    });
  }

  @Override
  public void unbind() {
    PointsActivity target = this.target;
    // A cleared target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutLandmark = null;
    target.imgLandmark = null;
    target.txtPoints = null;
    target.txtDescription = null;
    target.gifView = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
