/*
 * Local record of one position fix: the coordinates are held as strings and turned into doubles on
 * demand, and a time label is built from the inherited creation time.
 */
package com.lorbefen.floatshuttle.data.model;

import android.text.TextUtils;

import com.lorbefen.floatshuttle.data.base.BaseLocalModel;

import java.util.Calendar;

public class Tracking extends BaseLocalModel {
    public String device_id;

    public String lat;

    public String lng;

    @Override
    public void copy(BaseLocalModel model) {
        super.copy(model);
        Tracking tracking = (Tracking) model;
        lat = tracking.lat;
        lng = tracking.lng;
        device_id = tracking.device_id;
    }

    public double getLat() {
        // Null or empty gives 0, while text that is not a number makes parseDouble throw
        // NumberFormatException.
        return TextUtils.isEmpty(lat) ? 0 : Double.parseDouble(lat);
    }

    public double getLng() {
        return TextUtils.isEmpty(lng) ? 0 : Double.parseDouble(lng);
    }

    /**
     * created_at is read as epoch milliseconds in the device's default time zone; parts are not
     * zero-padded, so 09:05:07 comes out as "9:5:7".
     */
    public String getTitle() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(created_at);

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);

        return hour + ":" + minute + ":" + second;
    }
}
