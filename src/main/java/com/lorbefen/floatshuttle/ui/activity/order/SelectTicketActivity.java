/*
 * Shows the activity_select_ticket layout and adds no behaviour beyond what AppBaseActivity
 * provides.
 */
package com.lorbefen.floatshuttle.ui.activity.order;

import android.os.Bundle;

import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.ui._base.AppBaseActivity;

public class SelectTicketActivity extends AppBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getRootLayoutResID() {
        return R.layout.activity_select_ticket;
    }
}
