/*
 * Binds the WebView of a BookNowActivity through ButterKnife and clears it again in unbind. The
 * views shared with the base navigation screen are bound and cleared by the parent binding, which
 * this class calls on both paths.
 */
package com.lorbefen.floatshuttle.ui.activity.order;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.ui._base.BaseNavigationActivity_ViewBinding;

public class BookNowActivity_ViewBinding extends BaseNavigationActivity_ViewBinding {
  private BookNowActivity target;

  public BookNowActivity_ViewBinding(BookNowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BookNowActivity_ViewBinding(BookNowActivity target, View source) {
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    BookNowActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    // The parent binding runs last, so it clears the inherited views after this class clears its
    // own.
    super.unbind();
  }
}
