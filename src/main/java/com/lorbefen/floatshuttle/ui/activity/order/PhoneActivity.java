/*
 * Collects an optional phone number and company during sign-up and then moves on to
 * ConfirmActivity. onNext copies each non-empty entry into the paramForSignUp map held by the
 * AuthHelper singleton, so the values outlive this screen. Back just closes the screen.
 */
package com.lorbefen.floatshuttle.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.data.helper.AuthHelper;
import com.lorbefen.floatshuttle.ui._base.BaseNavigationActivity;

public class PhoneActivity extends BaseNavigationActivity {


    //======================================================================================================
    // Variables
    //======================================================================================================
    @BindView(R.id.phoneET) EditText phoneET;
    @BindView(R.id.companyET) EditText companyET;


    //======================================================================================================
    // Overrides
    //======================================================================================================
    @Override protected int getLayoutResID() { return R.layout.activity_phone; }
    @Override protected String getViewTitle() { return "Enter Information"; }

    //======================================================================================================
    // UI
    //======================================================================================================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        hideToggleBtn();
    }

    @OnClick(R.id.backBtn) public void onBack() { finish(); }

    @OnClick(R.id.nextBtn) public void onNext() {
        // Blank fields are skipped rather than stored as empty strings. Because put never removes
        // a key, a value stored earlier under the same key stays in place when the field is left
        // blank.
        if (!phoneET.getText().toString().equals("")) {
            AuthHelper.getInstance().paramForSignUp.put("mobile_number",
                    phoneET.getText().toString());
        }

        if (!companyET.getText().toString().equals("")) {
            AuthHelper.getInstance().paramForSignUp.put("company",
                    companyET.getText().toString());
        }

        // Opened regardless of what was entered, since both fields are optional.
        Intent intent = new Intent(mContext, ConfirmActivity.class);
        startActivityWithAnim(intent);
    }
}
