/*
 * Shows the profile editing screen on top of AppBaseActivity; it only supplies the layout resource
 * and adds nothing beyond the inherited onCreate.
 */
package com.lorbefen.floatshuttle.ui.activity.intro;

import android.os.Bundle;

import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.ui._base.AppBaseActivity;

public class ProfileEditActivity extends AppBaseActivity {

    // Override

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getRootLayoutResID() {
        return R.layout.activity_profile_edit;
    }

}
