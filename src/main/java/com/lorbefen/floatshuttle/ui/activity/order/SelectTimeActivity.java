/*
 * Lets the user pick a departure time and an arrival time: tapping either text field opens a
 * time-picker dialog, and the chosen time is written back to the field after DateTimeUtils
 * reformats it from HH:mm to hh:mm a. onNext copies the text of both fields into the shared
 * AuthHelper sign-up parameters, opens SelectDaysActivity and finishes this screen. The two text
 * fields are the screen's only state.
 */
package com.lorbefen.floatshuttle.ui.activity.order;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.data.helper.AuthHelper;
import com.lorbefen.floatshuttle.ui._base.AppBaseActivity;
import com.lorbefen.floatshuttle.utils.DateTimeUtils;

import java.util.Calendar;

public class SelectTimeActivity extends AppBaseActivity {
    @BindView(R.id.fromTimeET) EditText fromTimeET;
    @BindView(R.id.toTimeET) EditText toTimeET;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @OnClick(R.id.backBtn) public void onBack(){
        finish();
    }

    @OnClick(R.id.nextBtn) public void onNext(){
        // The text is stored exactly as the field shows it, without checking that a time was
        // picked, so an untouched field stores whatever text it holds.
        AuthHelper.getInstance().paramForSignUp.put("departure_time", fromTimeET.getText().toString());

        AuthHelper.getInstance().paramForSignUp.put("arrival_time", toTimeET.getText().toString());

        Intent nextIntent = new Intent(mContext, SelectDaysActivity.class);

        startActivityWithAnim(nextIntent);

        // Finishing after starting SelectDaysActivity removes this screen from the back stack, so
        // Back from the days screen does not return here.
        finish();
    }

    @OnClick(R.id.fromTimeET) public void onFromTime(){
        // The dialog opens on the current time of day.
        Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);

        TimePickerDialog mTimePicker;
        // The final false argument gives the dialog a 12-hour clock with AM/PM, but onTimeSet
        // still receives selectedHour from 0 to 23.
        mTimePicker = new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                // 16:15 -> 4:15 pm

                String inputString = selectedHour + ":" + selectedMinute;
                // Hour and minute are joined without zero padding, so 9:05 reaches the
                // reformatting as "9:5", parsed with the HH:mm pattern and written out as hh:mm a.
                String formatedString = new DateTimeUtils().getFormatedDateTime(inputString, "HH:mm", "hh:mm a");

                fromTimeET.setText(formatedString);
            }
        }, hour, minute, false);
        mTimePicker.setTitle("Select Time");
        mTimePicker.show();
    }

    /**
     * Works the same way as onFromTime but writes the result into toTimeET.
     */
    @OnClick(R.id.toTimeET) public void onToTime(){
        Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);

        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                String inputString = selectedHour + ":" + selectedMinute;
                String formatedString = new DateTimeUtils().getFormatedDateTime(inputString, "HH:mm", "hh:mm a");

                toTimeET.setText(formatedString);
            }
        }, hour, minute, false);
        mTimePicker.setTitle("Select Time");
        mTimePicker.show();
    }

    @Override
    protected int getRootLayoutResID() {
        return R.layout.activity_select_time;
    }
}
