/*
 * Aircraft record read from JSON: name, seat count as text, spider_id and a list of Image files.
 */
package com.lorbefen.floatshuttle.data.model;

import com.lorbefen.floatshuttle.data.base.BaseModel;

import java.util.List;

public class Plane extends BaseModel {
    public String name;
    public String seats;
    public String spider_id;
    public List<Image> files;
}
