/*
 * Binds GenerateQRCodeActivity's QR image view and its reserve and back click handlers through
 * ButterKnife, and reverses this in unbind. Each lookup is required, so a missing id fails when
 * the binding is built. The two clickable views are kept only so their listeners can be removed
 * later. Unbinding twice throws.
 */
package com.lorbefen.floatshuttle.ui.activity.order;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbefen.floatshuttle.R;

public class GenerateQRCodeActivity_ViewBinding implements Unbinder {
  private GenerateQRCodeActivity target;

  /**
   * Held so unbind can detach the reserve button's listener. The next field does the same for the
   * back button.
   */
  private View view7f0b005b;

  private View view7f0b00fa;

  public GenerateQRCodeActivity_ViewBinding(GenerateQRCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GenerateQRCodeActivity_ViewBinding(final GenerateQRCodeActivity target, View source) {
    this.target = target;

    View view;
    target.imgQRCode = Utils.findRequiredViewAsType(source, R.id.imgQRCode, "field 'imgQRCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnReserve, "method 'actionReserveAnother'");
    view7f0b005b = view;
    // Debouncing keeps a quick double tap from running the handler, and setting the flag, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionReserveAnother();
      }
    });
    view = Utils.findRequiredView(source, R.id.backIV, "method 'actionBack'");
    view7f0b00fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionBack();
      }
    });
  }

  @Override
  public void unbind() {
    GenerateQRCodeActivity target = this.target;
    // The target is nulled before the fields, so a repeated call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgQRCode = null;

    view7f0b005b.setOnClickListener(null);
    view7f0b005b = null;
    view7f0b00fa.setOnClickListener(null);
    view7f0b00fa = null;
  }
}
