/*
 * Holds one charter record from JSON and cuts its HTML description into intro text and CharterBook
 * items. Each method here needs description to be non-null, except getItems when charterBooks is
 * already set.
 */
package com.lorbefen.floatshuttle.data.model;

import com.lorbefen.floatshuttle.data.base.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class Charter extends BaseModel {
  public String name;
  public String description;
  public String photo;
  public boolean form;
  public AirportMD airport;
  public String token;
  public List<Image> files;
  public List<CharterBook> charterBooks;

  public String getDescription() {
    // split takes a regex, so the \n escapes match newline characters: the intro is everything
    // before two br tags followed by two newlines.
    return description.split("<br><br>\\n\\n")[0];
  }

  public List<CharterBook> getItems() {
    if (charterBooks != null) return charterBooks;
    String[] contents = description.split("<br><br>\\n\\n");
    ArrayList<CharterBook> items = new ArrayList<>();
    // Only the section right after the first separator is used, cut into items at each hr tag;
    // without a separator the list is empty.
    if (contents.length > 1) {
      String[] txt = contents[1].split("<hr />");
      for (int i = 0; i < txt.length; i++) {
        items.add(new CharterBook(txt[i]));
      }
    }
    return items;
  }

  public String getDescription1() {
    String html = this.description;
    // replace is literal, so this removes the two-character backslash-n sequence, not newline
    // characters.
    html = html.replace("\\n", "");
    html = html.replace("<br><br>", "\n");
    String[] contents = html.split("<div class=\\\"row\\\">");
    return contents[0];
  }

  public ArrayList<CharterBook> getItems1() {
    ArrayList<CharterBook> items = new ArrayList<>();
    String html = this.description;
    html = html.replace("\\n", "");
    html = html.replace("<br><br>", "\n");
    String[] contents = html.split("<div class=\\\"row\\\">");
    if (contents.length > 0) {
      // Starts at 1 because the chunk before the first row div is the intro that getDescription1
      // returns.
      for (int i = 1; i < contents.length; i++) {
        String content = contents[i];
        CharterBook book = new CharterBook(content);
        items.add(book);
      }
    }
    return items;
  }
}
