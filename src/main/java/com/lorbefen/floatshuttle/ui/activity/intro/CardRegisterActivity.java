/*
 * Shows the card registration screen; the activity only supplies its layout resource to the base
 * class and adds no behaviour beyond the inherited onCreate.
 */
package com.lorbefen.floatshuttle.ui.activity.intro;

import android.os.Bundle;

import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.ui._base.BaseActivity;

public class CardRegisterActivity extends BaseActivity {

    // Override

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getRootLayoutResID() {
        return R.layout.activity_card_register;
    }

}
