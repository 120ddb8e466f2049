package com.lorbefen.floatshuttle.ui.activity.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.ui.activity.order.PaymentActivity;

/**
 * The payment form and its checks, without the payment: the new card is saved on the customer
 * and nothing is charged.
 */
public class UpdateCardActivity extends PaymentActivity {

    public static void open(Context context) {
        context.startActivity(new Intent(context, UpdateCardActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.priceTV).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.payBtn)).setText("Update");
    }

    @Override
    protected void onCardSaved() {
        dismissLoading();
        showToast("Successfully updated.");
        finish();
    }
}
