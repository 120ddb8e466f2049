/*
 * Supplies only the orders layout and the "Orders" title; everything else on this screen comes
 * from BaseNavigationActivity.
 */
package com.lorbefen.floatshuttle.ui.activity.order;

import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.ui._base.BaseNavigationActivity;

/** The drawer's orders screen. */
public class OrdersActivity extends BaseNavigationActivity {

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_orders;
    }

    @Override
    protected String getViewTitle() {
        return "Orders";
    }
}
