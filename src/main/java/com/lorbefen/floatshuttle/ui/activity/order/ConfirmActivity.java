/*
 * Screen with back, pay and skip actions. Pay opens PaymentActivity and closes this screen; back
 * and skip only close it. The airport and day text views are bound, but nothing here writes to
 * them.
 */
package com.lorbefen.floatshuttle.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.ui._base.BaseActivity;

public class ConfirmActivity extends BaseActivity {

    @BindView(R.id.textFromAirport)
    TextView textFromAirport;

    @BindView(R.id.textToAirport)
    TextView textToAirport;

    @BindView(R.id.textDays)
    TextView textDays;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        
    }
    @OnClick(R.id.backIV)
    public void onBack() {
      finish();
    }

    /**
     * Proceed to Payment
     */
    @OnClick(R.id.payBtn)
    public void onPay() {
        startActivityWithAnim(new Intent(mContext, PaymentActivity.class));
        // Finishing after the start removes this screen from the back stack, so leaving the
        // payment screen does not return here.
        finish();
    }

    @OnClick(R.id.skipTV)
    public void onSkip() {
        finish();
    }

    protected int getRootLayoutResID() {
        return R.layout.activity_confirm;
    }
}
