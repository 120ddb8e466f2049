/*
 * Binds BookingWebActivity's title and web view fields and routes back-button taps to actionBack
 * through a debounced listener. unbind clears both fields and the listener and throws if called
 * twice.
 */
package com.lorbefen.floatshuttle.ui.activity.charter;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbefen.floatshuttle.R;

public class BookingWebActivity_ViewBinding implements Unbinder {
  private BookingWebActivity target;

  private View btnBackView;

  public BookingWebActivity_ViewBinding(BookingWebActivity target) {
    // Looks up views in the window's decor view, so the content must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public BookingWebActivity_ViewBinding(final BookingWebActivity target, View source) {
    this.target = target;

    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    // A missing ID or a view that is not a WebView fails here with a message naming the field.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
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
    BookingWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.webView = null;

    // Removing the listener frees the activity captured by the anonymous click class.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
