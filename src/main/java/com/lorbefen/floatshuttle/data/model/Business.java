/*
 * Holds one business record filled by its JSON mapper and derives an address line, coordinates, an
 * android Location and a list of image urls from its text fields.
 */
package com.lorbefen.floatshuttle.data.model;

import android.location.Location;
import android.text.TextUtils;

import com.lorbefen.floatshuttle.data.base.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class Business extends BaseModel {
  public String token;
  public String type;
  public String zip;
  public String sort_order = "0";
  public String rating;
  public String name;
  public String street;
  public String activity;
  public String longitude;
  public String latitude;
  public List<Comment> activity_log = new ArrayList<>();
  public String city;
  public String description;
  public String state;
  public List<Image> files = new ArrayList<>();
  public boolean enabled;

  public String getAddress() {
    // Starts from an empty string and passes the growing result through addAddressNode for street,
    // city, state and zip, in that order.
    String address = "";
    address = addAddressNode(address, street);
    address = addAddressNode(address, city);
    address = addAddressNode(address, state);
    address = addAddressNode(address, zip);
    return address;
  }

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

  public Location getLocation() {
    Location location = new Location("");
    location.setLatitude(getLat());
    location.setLongitude(getLng());
    return location;
  }

  public ArrayList<String> getImageUrls() {
    ArrayList<String> urls = new ArrayList<>();

    // files is null when the JSON value was not an array, and the result is then an empty list.
    // Images with a null or empty url are skipped.
    if (files == null) return urls;

    for (Image image : files) {
      if (!TextUtils.isEmpty(image.url)) {
        urls.add(image.url);
      }
    }

    return urls;
  }

  public boolean isDigitalTreasure() {
    // Requires type to be set. "digital_treasure" is the same value that AirportMD.getTreasures
    // filters on.
    return type.equals("digital_treasure");
  }
}
