/*
 * App settings read from JSON: intro video, contact email and contact phone.
 */
package com.lorbefen.floatshuttle.data.model;

public class Settings {
    public String intro_video;
    public String contact_email;
    public String contact_phone;
}
