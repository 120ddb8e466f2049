/*
 * Holds one comment with its creator and attached files, plus helpers that turn the raw rating and
 * timestamp strings into display values.
 */
package com.lorbefen.floatshuttle.data.model;

import android.text.TextUtils;

import com.lorbefen.floatshuttle.data.base.BaseModel;
import com.lorbefen.floatshuttle.utils.Common;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Comment extends BaseModel {
	public String note;
	public String type;
	public String rating;
	public String created_at;
	public User creator;
	public List<Image> files = new ArrayList<>();

	/**
	 * An empty or null rating gives 0; non-numeric text makes Float.parseFloat throw
	 * NumberFormatException.
	 */
	public float getRating() {
		if (TextUtils.isEmpty(rating)) {
			return 0;
		} else {
			return Float.parseFloat(rating);
		}
	}

	/**
	 * Falls back to the raw created_at string when Common cannot parse it into a Date.
	 */
	public String getCreatedAt() {
		Date date = Common.getDateFromString(created_at, null);
		return date != null ? Common.getStringFromDate(date, "yyyy-MM-dd HH:mm") : created_at;
	}
}
