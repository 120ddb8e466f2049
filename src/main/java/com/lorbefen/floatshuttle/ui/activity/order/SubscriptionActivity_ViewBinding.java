/*
 * Wires the views and click handlers of SubscriptionActivity and releases them again. The
 * constructor fills each annotated field from the layout by ID and attaches click listeners that
 * call actionContinue and actionBack. It keeps the two clicked views in view7f0a0095 and
 * view7f0a008e so that unbind can detach their listeners. unbind may run once per binding, after
 * which the activity's view fields are null.
 */
package com.lorbefen.floatshuttle.ui.activity.order;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbefen.floatshuttle.R;
import com.zyyoona7.wheel.WheelView;

public class SubscriptionActivity_ViewBinding implements Unbinder {
    private SubscriptionActivity target;

    private View view7f0a0095;
    private View view7f0a008e;

    public SubscriptionActivity_ViewBinding(SubscriptionActivity target) {
        // With no source view, the window's decor view is searched, so the activity's content must
        // be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public SubscriptionActivity_ViewBinding(final SubscriptionActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup is required: a missing ID or a view of another type throws, naming the field
        // in the message.
        target.departureTimePicker = Utils.findRequiredViewAsType(source, R.id.departureTimePicker, "field 'departureTimePicker'", WheelView.class);
        target.arrivalTimePicker = Utils.findRequiredViewAsType(source, R.id.arrivalTimePicker, "field 'arrivalTimePicker'", WheelView.class);
        target.layoutCommuteDays = Utils.findRequiredView(source, R.id.layoutCommuteDays, "field 'layoutCommuteDays'");
        target.layoutTimes = Utils.findRequiredView(source, R.id.layoutTimes, "field 'layoutTimes'");
        target.layoutDays = Utils.findRequiredView(source, R.id.layoutDays, "field 'layoutDays'");
        target.weekdayCB = Utils.findRequiredViewAsType(source, R.id.weekdayCB, "field 'weekdayCB'", CheckBox.class);
        target.singleCB = Utils.findRequiredViewAsType(source, R.id.singleCB, "field 'singleCB'", CheckBox.class);
        target.weekendCB = Utils.findRequiredViewAsType(source, R.id.weekendCB, "field 'weekendCB'", CheckBox.class);
        target.charterCB = Utils.findRequiredViewAsType(source, R.id.charterCB, "field 'charterCB'", CheckBox.class);
        target.fromAirportPicker = Utils.findRequiredViewAsType(source, R.id.fromAirportPicker, "field 'fromAirportPicker'", WheelView.class);
        target.toAirportPicker = Utils.findRequiredViewAsType(source, R.id.toAirportPicker, "field 'toAirportPicker'", WheelView.class);
        view = Utils.findRequiredView(source, R.id.btnContinue, "method 'actionContinue'");
        view7f0a0095 = view;
        // DebouncingOnClickListener drops further clicks until the main thread has handled the
        // first, so a double tap on Continue does not fire two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actionContinue();
            }
        });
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
    public void unbind() {
        SubscriptionActivity target = this.target;
        // Clearing this.target first makes a second unbind throw instead of nulling the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.departureTimePicker = null;
        target.arrivalTimePicker = null;
        target.layoutCommuteDays = null;
        target.layoutTimes = null;
        target.layoutDays = null;
        target.weekdayCB = null;
        target.singleCB = null;
        target.weekendCB = null;
        target.charterCB = null;
        target.fromAirportPicker = null;
        target.toAirportPicker = null;

        // Removing the listeners stops the buttons from holding the activity through the anonymous
        // classes.
        view7f0a0095.setOnClickListener(null);
        view7f0a0095 = null;
        view7f0a008e.setOnClickListener(null);
        view7f0a008e = null;
    }
}
