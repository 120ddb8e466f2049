/*
 * Holds one aircraft's position and flight details, filled from a JSON array read by position
 * instead of by named keys.
 */
package com.lorbefen.floatshuttle.data.model;

import org.json.JSONArray;

public class PlaneMD {
    public String serial = null;
    public Double lat;
    public Double lng;
    public int angle;
    public int height;
    public int speed;
    public String aircraft_type;
    public String registration;
    public String departure;
    public String arrival;

    /**
     * Fills this object from fixed array indexes and returns it. It returns null if the input is
     * not a JSONArray, an index is missing, or a value has another type, such as a decimal where
     * an int is cast; fields set before the failure keep their new values.
     */
    public PlaneMD parsePlaneData(Object rawData) {
        try {
            JSONArray data = (JSONArray) rawData;

            lat = (Double) data.get(1);
            lng = (Double) data.get(2);
            angle = (int) data.get(3);
            height = (int) data.get(4);
            speed = (int) data.get(5);

            aircraft_type = (String) data.get(8);
            registration = (String) data.get(9);
            departure = (String) data.get(11);
            arrival = (String) data.get(12);

            serial = (String) data.get(16);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return this;
    }
}
