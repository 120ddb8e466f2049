/*
 * Navigation screen titled "Rewards" that shows the activity_rewards layout; apart from the base
 * setup in super.onCreate it adds no behaviour.
 */
package com.lorbefen.floatshuttle.ui.activity.main;

import android.os.Bundle;

import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.ui._base.BaseNavigationActivity;

public class RewardsActivity extends BaseNavigationActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_rewards;
    }

    @Override
    protected String getViewTitle() {
        return "Rewards";
    }
}
