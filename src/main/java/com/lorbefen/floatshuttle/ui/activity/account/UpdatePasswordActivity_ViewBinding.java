/*
 * Binds UpdatePasswordActivity to its layout. The constructor fills the three password fields from
 * the view tree and wires the back and update buttons to actionBack and actionUpdate through
 * debounced click listeners. unbind clears the fields and listeners again, and it may run only
 * once per binding.
 */
package com.lorbefen.floatshuttle.ui.activity.account;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbefen.floatshuttle.R;

public class UpdatePasswordActivity_ViewBinding implements Unbinder {
    private UpdatePasswordActivity target;

    /**
     * Kept only so unbind can remove the listener on the update button; the field above does the
     * same for the back button.
     */
    private View view7f0a008e;

    private View view7f0a00b1;

    @UiThread
    public UpdatePasswordActivity_ViewBinding(UpdatePasswordActivity target) {
        // With no explicit root, views are looked up under the activity window's decor view, so
        // the layout has to be in place before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdatePasswordActivity_ViewBinding(final UpdatePasswordActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view has another type; the quoted text
        // names the field or method in that error.
        target.editOldPassword = Utils.findRequiredViewAsType(source, R.id.editOldPassword, "field 'editOldPassword'", AutoCompleteTextView.class);
        target.editNewPassword = Utils.findRequiredViewAsType(source, R.id.editNewPassword, "field 'editNewPassword'", AutoCompleteTextView.class);
        target.editConfirmPassword = Utils.findRequiredViewAsType(source, R.id.editConfirmPassword, "field 'editConfirmPassword'", AutoCompleteTextView.class);
        // The button is found as a plain View because only its click listener is needed, not a
        // typed field on the activity.
        view = Utils.findRequiredView(source, R.id.btnBack, "method 'actionBack'");
        view7f0a008e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actionBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnUpdate, "method 'actionUpdate'");
        view7f0a00b1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actionUpdate();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdatePasswordActivity target = this.target;
        // Because target is nulled on the first call, a second unbind fails here instead of
        // touching cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editOldPassword = null;
        target.editNewPassword = null;
        target.editConfirmPassword = null;

        // Removing the listeners drops the anonymous classes that capture the activity, so the
        // views no longer hold it.
        view7f0a008e.setOnClickListener(null);
        view7f0a008e = null;
        view7f0a00b1.setOnClickListener(null);
        view7f0a00b1 = null;
    }
}
