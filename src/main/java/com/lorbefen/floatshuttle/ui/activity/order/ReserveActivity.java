/*
 * Offers three reservation buttons, and each one sets a fixed price and the reserve type on
 * PaymentActivity's static fields before opening it. sFrom, read in onCreate, selects the drawer
 * toggle or a back button in the same way as in ReservationActivity.
 */
package com.lorbefen.floatshuttle.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.ui._base.BaseNavigationActivity;

public class ReserveActivity extends BaseNavigationActivity {
    public static final String FROM_MENU = "from_menu";
    public static final String FROM_OTHER = "from_other";
    /**
     * This is static, so whichever value was assigned last before launch decides the navigation
     * buttons.
     */
    public static String sFrom = FROM_MENU;

    @Override
    protected String getViewTitle() {
        return "Reservations";
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_reserve;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(sFrom.equals(FROM_MENU)){
            showToggleBtn();
            hideBackButton();
        }else{
            hideToggleBtn();
            showBackButton();
        }
    }

    @OnClick(R.id.reserveBtn1)
    public void onReserve1(){
        // The price travels through static fields rather than the intent, so both must be set
        // before the activity starts. The three buttons differ only in price: 449, 799 or 1199.
        PaymentActivity.sPrice = 449;
        PaymentActivity.sType = PaymentActivity.TYPE_RESERVE;
        startActivityWithAnim(new Intent(mContext, PaymentActivity.class));
    }

    @OnClick(R.id.reserveBtn2)
    public void onReserve2(){
        PaymentActivity.sPrice = 799;
        PaymentActivity.sType = PaymentActivity.TYPE_RESERVE;
        startActivityWithAnim(new Intent(mContext, PaymentActivity.class));
    }

    @OnClick(R.id.reserveBtn3)
    public void onReserve3(){
        PaymentActivity.sPrice = 1199;
        PaymentActivity.sType = PaymentActivity.TYPE_RESERVE;
        startActivityWithAnim(new Intent(mContext, PaymentActivity.class));
    }




}
