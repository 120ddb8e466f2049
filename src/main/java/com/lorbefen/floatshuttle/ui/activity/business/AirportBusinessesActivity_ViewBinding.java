/*
 * Binds AirportBusinessesActivity to its layout. The constructor fills the title, list and
 * empty-state view, and wires the back button to actionBack through a debounced click listener.
 * unbind nulls the three fields, detaches the listener, and throws if it is called a second time.
 */
package com.lorbefen.floatshuttle.ui.activity.business;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbefen.floatshuttle.R;

public class AirportBusinessesActivity_ViewBinding implements Unbinder {
    private AirportBusinessesActivity target;

    private View view7f0a008e;

    @UiThread
    public AirportBusinessesActivity_ViewBinding(AirportBusinessesActivity target) {
        // With no explicit root, views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AirportBusinessesActivity_ViewBinding(final AirportBusinessesActivity target, View source) {
        this.target = target;

        View view;
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The empty view is found as a plain View, so any widget type with this id is accepted; it
        // only has to exist.
        target.viewForEmpty = Utils.findRequiredView(source, R.id.viewForEmpty, "field 'viewForEmpty'");
        view = Utils.findRequiredView(source, R.id.btnBack, "method 'actionBack'");
        view7f0a008e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actionBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AirportBusinessesActivity target = this.target;
        // The first call nulls target, so repeating unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.recyclerView = null;
        target.viewForEmpty = null;

        // Removing the listener drops the anonymous class that captures the activity.
        view7f0a008e.setOnClickListener(null);
        view7f0a008e = null;
    }
}
