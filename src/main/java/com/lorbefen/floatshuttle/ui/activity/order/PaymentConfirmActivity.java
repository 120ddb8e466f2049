/*
 * Shows the result of a payment. open passes the payment token as the "payment_id" extra. onCreate
 * puts the token in one label and builds a highlighted HTML sentence with the price and token for
 * the other, and Continue closes the screen. The price comes from PaymentActivity's static sPrice
 * rather than from the intent, so it shows whatever that field holds when this screen is created.
 */
package com.lorbefen.floatshuttle.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.ui._base.AppBaseActivity;

public class PaymentConfirmActivity extends AppBaseActivity {


    //======================================================================================================
    // Variables
    //======================================================================================================
    @BindView(R.id.txtPaymentID) TextView txtPaymentID;
    @BindView(R.id.txtReserve)   TextView txtReserve;


    //======================================================================================================
    // Overrides
    //======================================================================================================
    @Override protected int getRootLayoutResID() { return R.layout.activity_payment_confirm; }

    //======================================================================================================
    // Methods
    //======================================================================================================
    public static void open(Context context, String paymentID) {
        Intent intent = new Intent(context, PaymentConfirmActivity.class);
        // This key must match the one onCreate reads back.
        intent.putExtra("payment_id", paymentID);
        context.startActivity(intent);
    }


    //======================================================================================================
    // UI
    //======================================================================================================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String paymentID = getIntent().getStringExtra("payment_id");

        // If the extra is absent, getStringExtra returns null and the label shows no text.
        txtPaymentID.setText(paymentID);

        // With sPrice at 1250 the price part reads "$1250", and like the token it is wrapped in
        // the yellow font tag from getStyledText.
        String reserveMessage = "You have successfully paid " + getStyledText("$" + PaymentActivity.sPrice) +
                " and your payment token is " + getStyledText(paymentID);

        // Html.fromHtml turns the font tags into color spans, and SPANNABLE keeps the text in a
        // form that can carry spans.
        txtReserve.setText(Html.fromHtml(reserveMessage), TextView.BufferType.SPANNABLE);
    }

    /**
     * Wraps content in a font tag with a fixed yellow color, which Html.fromHtml reads.
     */
    private String getStyledText(String content) {
        return "<font color='#ffeb3b'>" + content + "</font>";
    }

    @OnClick(R.id.btnContinue) public void actionContinue() { this.finish(); }
}
