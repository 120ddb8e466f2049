/*
 * Plain data holder for a news category's image and title, filled and written by its JSON mapper.
 */
package com.lorbefen.floatshuttle.data.model;

import com.lorbefen.floatshuttle.data.base.BaseModel;

public class NewsCategory extends BaseModel {

    public String image;
    public String title;
}
