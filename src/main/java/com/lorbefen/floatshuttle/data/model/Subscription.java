/*
 * A subscription's amount, enabled flag, expiry text, token and outbound and return flights, read
 * from JSON.
 */
package com.lorbefen.floatshuttle.data.model;

import com.lorbefen.floatshuttle.data.base.BaseModel;

public class Subscription extends BaseModel {
    public int amount;
    public boolean enabled;
    public String expire_at;
    public String token;
    public Flight flight;
    public Flight return_flight;
}
