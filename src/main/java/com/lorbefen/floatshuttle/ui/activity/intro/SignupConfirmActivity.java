/*
 * Confirmation screen reached after sign-up: the pay button opens PaymentActivity and the skip
 * button only closes this screen, and both paths finish it so Back does not return here.
 */
package com.lorbefen.floatshuttle.ui.activity.intro;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.ui._base.BaseActivity;
import com.lorbefen.floatshuttle.ui.activity.order.PaymentActivity;

public class SignupConfirmActivity extends BaseActivity {

    @Override
    protected int getRootLayoutResID() {
        return R.layout.activity_signup_confirm;
    }

    /**
     * Builds an explicit Intent with no extras, so callers only need a Context.
     */
    public static void open(Context context) {
        context.startActivity(new Intent(context, SignupConfirmActivity.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.payBtn)
    void actionPay() {
        PaymentActivity.open(getActivity());
        finish();
    }

    @OnClick(R.id.btnSkipNow)
    void actionSkip() {
        finish();
    }
}
