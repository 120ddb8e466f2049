/*
 * Profile record for a user, with names, addresses, two airports and stored card details. The
 * getters turn fields that may be missing into display text, each falling back to a fixed string
 * when nothing is present.
 */
package com.lorbefen.floatshuttle.data.model;

import android.text.TextUtils;

import com.lorbefen.floatshuttle.data.base.BaseModel;

public class User extends BaseModel {
    public String email;

    public String name;

    public String first_name;

    public String middle_name;

    public String last_name;

    public boolean enabled;

    public String mobile_number;

    public String photo;

    public String street;

    public String city;

    public String state;

    public String zip;

    public String work_street;

    public String work_city;

    public String work_state;

    public String work_zip;

    public boolean pilot;

    public AirportMD home_airport;

    public AirportMD work_airport;

    public String stripe_card_country;

    public String stripe_card_last4;

    public String stripe_card_exp_month;

    public String stripe_card_exp_year;

    public String stripe_card_brand;

    public String stripe_card_zip;

    /**
     * First and last names win over name. For example, first "Ann" with no last name gives "Ann",
     * and all three names empty gives "Unknown User".
     */
    public String getDisplayName() {
        String text = "Unknown User";
        if (!TextUtils.isEmpty(first_name) && !TextUtils.isEmpty(last_name)) {
            text = first_name + " " + last_name;
        } else if (!TextUtils.isEmpty(first_name)) {
            text = first_name;
        } else if (!TextUtils.isEmpty(last_name)) {
            text = last_name;
        } else if (!TextUtils.isEmpty(name)) {
            text = name;
        }
        return text;
    }

    public String getAvatarUrl() {
        // An empty or null photo gives the fixed "unknown_photo" string instead of null, so
        // callers always get a non-empty value.
        String url = "unknown_photo";
        if (!TextUtils.isEmpty(photo)) {
            url = photo;
        }
        return url;
    }

    /**
     * With both parts present, the result is the year, a space, then the month; with one part it
     * is that part alone, and with neither it is "-".
     */
    public String getExpireDate() {
        String expire = "-";
        if (!TextUtils.isEmpty(stripe_card_exp_year) && !TextUtils.isEmpty(stripe_card_exp_month)) {
            expire = stripe_card_exp_year + " " + stripe_card_exp_month;
        } else if (!TextUtils.isEmpty(stripe_card_exp_year)) {
            expire = stripe_card_exp_year;
        } else if (!TextUtils.isEmpty(stripe_card_exp_month)) {
            expire = stripe_card_exp_month;
        }
        return expire;
    }
}
