/*
 * Connects NewsDetailActivity to its layout. The constructor finds the title, the list and the
 * comment box by ID and stores them in the activity's fields, then wires the back and comment
 * buttons to actionBack and actionComment. unbind reverses this exactly once, clearing the fields
 * and the listeners.
 */
package com.lorbefen.floatshuttle.ui.activity.main;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbefen.floatshuttle.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class NewsDetailActivity_ViewBinding implements Unbinder {
  private NewsDetailActivity target;

  private View actionBackView;

  private View actionCommentView;

  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the ID is missing or the view has
    // the wrong type.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.editComment = Utils.findRequiredViewAsType(source, R.id.editComment, "field 'editComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.action_back, "method 'actionBack'");
    actionBackView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.actionComment, "method 'actionComment'");
    actionCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionComment();
      }
    });
  }

  @Override
  public void unbind() {
    NewsDetailActivity target = this.target;
    // The first unbind clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.recyclerView = null;
    target.editComment = null;

    actionBackView.setOnClickListener(null);
    actionBackView = null;
    actionCommentView.setOnClickListener(null);
    actionCommentView = null;
  }
}
