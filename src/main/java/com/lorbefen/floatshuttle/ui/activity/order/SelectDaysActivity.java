/*
 * Collects the weekdays the user commutes on, stores them in the shared AuthHelper sign-up
 * parameters under commute_day, and submits the sign-up request. On success the JSON reply is
 * parsed into a User and saved as the current user, tracking data is synced, and ConfirmActivity
 * replaces this screen. On failure a toast shows the error and the screen stays open. A loading
 * indicator covers the request.
 */
package com.lorbefen.floatshuttle.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.bluelinelabs.logansquare.LoganSquare;
import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.data.base.BaseDataHelper;
import com.lorbefen.floatshuttle.data.helper.AuthHelper;
import com.lorbefen.floatshuttle.data.helper.TrackingHelper;
import com.lorbefen.floatshuttle.data.model.User;
import com.lorbefen.floatshuttle.ui._base.AppBaseActivity;

import java.io.IOException;

import org.json.JSONObject;

public class SelectDaysActivity extends AppBaseActivity {
    /**
     * The labels are in the same order as the checkboxes, Sunday first, and these exact strings
     * are what gets stored.
     */
    String[] weekdays = new String[]{"Sun", "Mon", "Tues", "Wed", "Thurs", "Fri", "Sat"};

    @BindView(R.id.sunCB) CheckBox sunCB;
    @BindView(R.id.monCB) CheckBox monCB;
    @BindView(R.id.tuesCB) CheckBox tuesCB;
    @BindView(R.id.wedCB) CheckBox wedCB;
    @BindView(R.id.thursCB) CheckBox thursCB;
    @BindView(R.id.friCB) CheckBox friCB;
    @BindView(R.id.satCB) CheckBox satCB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @OnClick(R.id.backBtn) public void onBack(){
        finish();
    }

    /**
     * Builds a comma-separated list in Sunday-to-Saturday order, whatever order the boxes were
     * ticked in; for example, Mon and Fri give "Mon,Fri," and then "Mon,Fri" once the trailing
     * comma is dropped.
     */
    @OnClick(R.id.nextBtn) public void onNext(){
        String days = "";

        if(sunCB.isChecked())
            days += weekdays[0] + ",";

        if(monCB.isChecked())
            days += weekdays[1] + ",";

        if(tuesCB.isChecked())
            days += weekdays[2] + ",";

        if(wedCB.isChecked())
            days += weekdays[3] + ",";

        if(thursCB.isChecked())
            days += weekdays[4] + ",";

        if(friCB.isChecked())
            days += weekdays[5] + ",";

        if(satCB.isChecked())
            days += weekdays[6] + ",";

        // With no box checked the string stays empty, so nothing is stored and no request is sent.
        if(days.equals("")){
            showToast("Please select the days that you commute");
            return;
        }

        // Drop the trailing comma
        if(days.endsWith(","))
            days = days.substring(0, days.length() - 1);

        // Stored in the same shared map that SelectTimeActivity fills with departure_time and
        // arrival_time.
        AuthHelper.getInstance().paramForSignUp.put("commute_day", days);


        // Request to server to make an account

        showLoading("Registering ...");

        AuthHelper.getInstance().sign_up(new BaseDataHelper.OnResponseListener() {
            @Override
            public void onResponse(Object response) {
                dismissLoading();

                // The cast assumes the success reply is a JSONObject, which is turned back into a
                // string for LoganSquare to parse.
                JSONObject jsonObject = (JSONObject) response;

                try {
                    // Parse data

                    AuthHelper.getInstance().me = LoganSquare.parse(jsonObject.toString(), User.class);
                    AuthHelper.getInstance().saveMeToLocal(getActivity());

                    TrackingHelper.getInstance().syncList();

                    showToast("Successfully registered");

                    // Go confirm screen
                    Intent intent = new Intent(SelectDaysActivity.this, ConfirmActivity.class);

                    startActivity(intent);

                    // Finishing after starting ConfirmActivity removes this screen from the back
                    // stack, so Back from the confirm screen does not return to this form.
                    finish();

                } catch (IOException e) {
                    // A parse failure leaves the user on this screen with a generic toast; the
                    // loading indicator was already dismissed at the top of onResponse.
                    e.printStackTrace();

                    showToast("Error occurred, please contact us");
                    return;
                }
            }

            @Override
            public void onError(String error) {
                // Both callbacks dismiss the loading indicator first, so it is cleared whichever
                // way the request ends.
                dismissLoading();
                showToast(error);
                return;
            }
        });
    }

    @Override
    protected int getRootLayoutResID() {
        return R.layout.activity_select_days;
    }
}
