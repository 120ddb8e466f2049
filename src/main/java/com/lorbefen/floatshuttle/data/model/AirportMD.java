/*
 * Holds one airport record filled by its JSON mapper and derives values from it: coordinates as
 * doubles, the businesses whose type is "digital_treasure", a rating averaged over the comments,
 * and a review count label.
 */
package com.lorbefen.floatshuttle.data.model;

import android.text.TextUtils;

import com.lorbefen.floatshuttle.data.base.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class AirportMD extends BaseModel {
  public String state;
  public String latitude;
  public String longitude;
  public String description;
  public String zip;
  public String street;
  public String rating;
  public String city;
  public String token;
  /**
   * The lists start empty, so a missing JSON key still leaves a usable list. The mapper sets a
   * list to null when its key holds a value that is not an array.
   */
  public List<Image> files = new ArrayList<>();
  public List<Plane> planes = new ArrayList<>();
  public List<Comment> activity_log = new ArrayList<>();
  public List<Business> businesses = new ArrayList<>();
  public String name;
  public Boolean enabled;

  public double getLat() {
    // Null or empty text gives 0. Text that is not a number makes parseDouble throw
    // NumberFormatException.
    if (TextUtils.isEmpty(latitude)) return 0;
    return Double.parseDouble(latitude);
  }

  public double getLng() {
    if (TextUtils.isEmpty(longitude)) return 0;
    return Double.parseDouble(longitude);
  }

  public ArrayList<Business> getTreasures() {
    ArrayList<Business> businessList = new ArrayList<>();
    for (Business business : businesses) {
      if (business.type.equals("digital_treasure")) businessList.add(business);
    }
    return businessList;
  }

  public float getRating() {
    // With no comments, the stored rating string is parsed, so "3.5" gives 3.5. Otherwise the
    // comment ratings are averaged, so 4 and 5 give 4.5.
    if (activity_log.size() == 0) {
      if (TextUtils.isEmpty(rating)) return 0f;
      return Float.parseFloat(rating);
    }

    float rating = 0f;
    for (Comment comment : activity_log) {
      rating += comment.getRating();
    }
    return rating / activity_log.size();
  }

  public String getReviewsCountLabel() {
    if (activity_log.size() > 1) return activity_log.size() + " Reviews";
    if (activity_log.size() == 1) return "1 Review";
    // No comments but a positive stored rating still counts as one review.
    if (getRating() > 0) return "1 Review";
    return "0 Review";
  }
}
