/*
 * Connects ScanResultActivity's annotated fields to views in its layout and wires the back button
 * to actionBack. The constructor does every lookup at once against a source view, and unbind
 * reverses it by nulling each field and detaching the click listener. unbind may run only once per
 * instance, because the cleared target marks the binding as used.
 */
package com.lorbefen.floatshuttle.ui.activity.pilot;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbefen.floatshuttle.R;

public class ScanResultActivity_ViewBinding implements Unbinder {
    private ScanResultActivity target;

    private View btnBack;

    /**
     * Uses the activity window's decor view as the source, so the layout must already be set on
     * the window.
     */
    public ScanResultActivity_ViewBinding(ScanResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ScanResultActivity_ViewBinding(final ScanResultActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup is required: a missing id or a view of the wrong type fails here, with the
        // field name in the message.
        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
        target.txtCheck = Utils.findRequiredViewAsType(source, R.id.txtCheck, "field 'txtCheck'", TextView.class);
        target.txtPlane = Utils.findRequiredViewAsType(source, R.id.txtPlane, "field 'txtPlane'", TextView.class);
        target.txtScheduleAt = Utils.findRequiredViewAsType(source, R.id.txtScheduleAt, "field 'txtScheduleAt'", TextView.class);
        target.txtFromAirport = Utils.findRequiredViewAsType(source, R.id.txtFromAirport, "field 'txtFromAirport'", TextView.class);
        target.txtDepartureAt = Utils.findRequiredViewAsType(source, R.id.txtDepartureAt, "field 'txtDepartureAt'", TextView.class);
        target.txtToAirport = Utils.findRequiredViewAsType(source, R.id.txtToAirport, "field 'txtToAirport'", TextView.class);
        target.txtArrivalAt = Utils.findRequiredViewAsType(source, R.id.txtArrivalAt, "field 'txtArrivalAt'", TextView.class);
        target.txtFlightType = Utils.findRequiredViewAsType(source, R.id.txtFlightType, "field 'txtFlightType'", TextView.class);
        target.imgQRCode = Utils.findRequiredViewAsType(source, R.id.imgQRCode, "field 'imgQRCode'", ImageView.class);
        // The button view is kept in a field so unbind can remove its listener later.
        view = Utils.findRequiredView(source, R.id.btnBack, "method 'actionBack'");
        btnBack = view;
        // The debouncing listener drops clicks that arrive before the previous one has been
        // handled, so a quick double tap calls actionBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.actionBack();
            }
        });
    }

    @Override
    public void unbind() {
        ScanResultActivity target = this.target;
        // A second unbind throws, because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity holding on to its view tree after unbind.
        target.avatar = null;
        target.txtCheck = null;
        target.txtPlane = null;
        target.txtScheduleAt = null;
        target.txtFromAirport = null;
        target.txtDepartureAt = null;
        target.txtToAirport = null;
        target.txtArrivalAt = null;
        target.txtFlightType = null;
        target.imgQRCode = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        btnBack.setOnClickListener(null);
        btnBack = null;
    }
}
