/*
 * Plain data holder for tracker readings, with every value kept as text, including numeric ones.
 */
package com.lorbefen.floatshuttle.data.model;

import com.lorbefen.floatshuttle.data.base.BaseModel;

public class Tracker extends BaseModel {
    public String datetime;
    public String latitude;
    public String speed;
    public String longitude;
    public String altitude;
    public String heading;
    public String spiderId;
    public String imei;
}
