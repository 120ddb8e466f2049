/*
 * Pilot account data: profile, address, home airport, saved card details, phone, photo and two
 * flags, all public fields read and written directly by the Pilot JSON mapper.
 */
package com.lorbefen.floatshuttle.data.model;

import com.lorbefen.floatshuttle.data.base.BaseModel;

public class Pilot extends BaseModel {
    /**
     * Boxed Boolean, like enabled, so a missing or null JSON value stays null instead of becoming
     * false.
     */
    public Boolean pilot;
    public String name;
    public String first_name;
    public String last_name;
    public String email;
    public String street;
    public String zip;
    public String city;
    public String state;

    public AirportMD home_airport;

    public String stripe_card_last4;
    public String stripe_card_brand;
    public String stripe_card_exp_month;
    public String stripe_card_exp_year;
    public String stripe_card_country;
    public String stripe_card_zip;

    public String mobile_number;
    public String photo;

    public Boolean enabled;
}
