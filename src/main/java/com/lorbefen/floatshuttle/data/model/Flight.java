/*
 * Holds one scheduled flight between two airports, with plane, pilots and raw time strings. The
 * two getters reformat those times for display.
 */
package com.lorbefen.floatshuttle.data.model;

import android.text.TextUtils;

import com.lorbefen.floatshuttle.data.base.BaseModel;
import com.lorbefen.floatshuttle.utils.Common;

import java.util.List;

public class Flight extends BaseModel {
	public String token;
	public AirportMD from_airport;
	public AirportMD to_airport;
	public String departure_at;
	public String arrival_at;
	public int amount;
	public boolean enabled;
	public int subscription;
	public Plane plane;
	public List<Pilot> pilots;
	public String days;

	/**
	 * An empty or null departure_at shows "-"; otherwise the string is parsed by Common and
	 * reformatted to "yyyy-MM-dd HH:mm".
	 */
	public String getDepartureAt() {
		return TextUtils.isEmpty(departure_at) ? "-": Common.getStringFromDate(Common.getDateFromString(departure_at, null), "yyyy-MM-dd HH:mm");
	}

	/**
	 * Same rule as getDepartureAt, applied to arrival_at.
	 */
	public String getArrivalAt() {
		return TextUtils.isEmpty(arrival_at) ? "-": Common.getStringFromDate(Common.getDateFromString(arrival_at, null), "yyyy-MM-dd HH:mm");
	}
}
