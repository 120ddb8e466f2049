/*
 * Ticket model read from JSON, with a helper that turns the raw scheduled_at text into display
 * text.
 */
package com.lorbefen.floatshuttle.data.model;

import android.text.TextUtils;

import com.lorbefen.floatshuttle.data.base.BaseModel;
import com.lorbefen.floatshuttle.utils.Common;

import java.util.Date;

public class Ticket extends BaseModel {
    public String token;
    public String scheduled_at;
    public boolean enabled;
    public String type;
    public boolean used;
    public int amount;
    public Subscription subscription;
    public Flight flight;
    public Flight return_flight;
    public User customer;

    /**
     * Returns "-" when scheduled_at is null or empty; otherwise it parses the text with
     * Common.getDateFromString and formats the date with the pattern yyyy-MM-dd HH:mm.
     */
    public String getScheduledAt() {
        if (TextUtils.isEmpty(scheduled_at))
            return "-";
        Date date = Common.getDateFromString(scheduled_at, null);
        return Common.getStringFromDate(date, "yyyy-MM-dd HH:mm");
    }
}
