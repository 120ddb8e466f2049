/*
 * Splits an HTML fragment at the anchor opening into title and url, after deleting a fixed badge
 * attribute fragment.
 */
package com.lorbefen.floatshuttle.data.model;

import java.io.Serializable;

public class Book implements Serializable {
  public String title;
  public String url;

  public Book(String content) {
    content = content.replace("\" class=\"badge badge-danger text-uppercase\">", "");
    String[] contents = content.split("<a href=\"");
    title = contents[0];
    if (contents.length > 1) {
      url = contents[1];
    }
  }
}
