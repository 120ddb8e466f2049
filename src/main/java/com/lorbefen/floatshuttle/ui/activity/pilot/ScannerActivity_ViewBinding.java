/*
 * Binds ScannerActivity's content_frame field and routes back-button clicks to actionBack; unbind
 * clears the field and the listener, and throws if called a second time.
 */
package com.lorbefen.floatshuttle.ui.activity.pilot;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbefen.floatshuttle.R;

public class ScannerActivity_ViewBinding implements Unbinder {
    private ScannerActivity target;

    private View btnBack;

    public ScannerActivity_ViewBinding(ScannerActivity target) {
        // Looks up views under the window's decor view, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    public ScannerActivity_ViewBinding(final ScannerActivity target, View source) {
        this.target = target;

        View view;
        target.contentFrame = Utils.findRequiredViewAsType(source, R.id.content_frame, "field 'contentFrame'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.btnBack, "method 'actionBack'");
        btnBack = view;
        // Debounced listener that calls actionBack; its hold on the activity ends when unbind
        // removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.actionBack();
            }
        });
    }

    @Override
    public void unbind() {
        ScannerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the field stops the activity keeping its container view after unbind.
        target.contentFrame = null;

        btnBack.setOnClickListener(null);
        btnBack = null;
    }
}
