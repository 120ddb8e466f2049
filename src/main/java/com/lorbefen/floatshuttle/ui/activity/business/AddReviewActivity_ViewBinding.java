/*
 * Binds AddReviewActivity to its layout. The constructor fills the title, rating bar, comment
 * field and image list from the view tree, and wires submit and close to actionSubmit and
 * actionClose through debounced click listeners. unbind nulls those fields, detaches both
 * listeners, and may run only once.
 */
package com.lorbefen.floatshuttle.ui.activity.business;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fuzzproductions.ratingbar.RatingBar;
import com.lorbefen.floatshuttle.R;

public class AddReviewActivity_ViewBinding implements Unbinder {
    private AddReviewActivity target;

    /**
     * Holds the submit button so unbind can remove its listener; the next field does the same for
     * close.
     */
    private View view7f0a00af;

    private View view7f0a0094;

    @UiThread
    public AddReviewActivity_ViewBinding(AddReviewActivity target) {
        // With no explicit root, views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddReviewActivity_ViewBinding(final AddReviewActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view is of another type, naming the field
        // in the message, so a layout lacking any of these fails here.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
        target.editComment = Utils.findRequiredViewAsType(source, R.id.editComment, "field 'editComment'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The debounced listener ignores rapid repeat taps, which limits duplicate submits while
        // loading is shown.
        view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'actionSubmit'");
        view7f0a00af = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actionSubmit();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnClose, "method 'actionClose'");
        view7f0a0094 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actionClose();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddReviewActivity target = this.target;
        // target is nulled on the first call, so calling unbind twice throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.ratingBar = null;
        target.editComment = null;
        target.recyclerView = null;

        // Detaching the listeners releases the anonymous classes that capture the activity.
        view7f0a00af.setOnClickListener(null);
        view7f0a00af = null;
        view7f0a0094.setOnClickListener(null);
        view7f0a0094 = null;
    }
}
