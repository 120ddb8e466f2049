/*
 * Turns a charter page's HTML into intro text plus a list of Book entries. It strips known markup
 * with plain string replacements and splits on fixed markers. Each non-empty chunk ending at a
 * "Book Now</a>" marker becomes one Book, which its own constructor parses.
 */
package com.lorbefen.floatshuttle.data.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CharterBook implements Serializable {
	public String content;
	public List<Book> books = new ArrayList<>();

	public CharterBook(String html){
		// Double spaces are removed first, so markers below match only in their exact spelling
		// once indentation runs are gone.
		String s = html.replace("  ", "").replace("<div class=\"row\">", "");
		String[] strings = s.split("<div class=\"row mt-2\">");
		content = "";
		String temp;
		// with two parts, the first is the intro text and the second holds the booking rows
		if(strings.length > 1){
			content = strings[0];
			temp = strings [1];
		}else{
			temp = strings[0];
		}
		temp = temp.replace("\n", "").replace("&rarr;", "→").replace("<div class=\"col-sm-9 pb-1 font-weight-bold\">", "").replace("<div class=\"col-sm-3 pb-1\">", "").replace("</div>", "");
		// Text after the last marker also becomes a Book when it is not empty.
		String[] bookHTMLs = temp.split("Book Now</a>");
		if(bookHTMLs != null && bookHTMLs.length > 0){
			for(int i = 0; i < bookHTMLs.length; ++i){
				String bookHTML = bookHTMLs[i];
				if(!TextUtils.isEmpty(bookHTML))
				{
					Book book = new Book(bookHTML);
					books.add(book);
				}
			}
		}
	}
}
