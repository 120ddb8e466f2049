/*
 * Plain holder for an order's airports and times, commute day, company, price, customer name and
 * contact details, payment status and hash, all as strings, filled and written by its JSON mapper.
 */
package com.lorbefen.floatshuttle.data.model;

import com.lorbefen.floatshuttle.data.base.BaseModel;

public class OrderMD extends BaseModel {

    public String uid;
    public String departure_time;
    public String arrival_time;
    public String departure_airport;
    public String arrival_airport;
    public String commute_day;
    public String company;
    public String price;
    public String first_name;
    public String last_name;
    public String email;
    /**
     * Carried in JSON under the key "mobile_number".
     */
    public String phone;
    public String payment_status;
    public String hash_str;
}
