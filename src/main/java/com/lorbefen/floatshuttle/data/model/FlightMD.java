package com.lorbefen.floatshuttle.data.model;

import com.lorbefen.floatshuttle.data.base.BaseModel;

/**
 * Pairs the outbound flight with the return flight. Either one stays null when its key is absent.
 */
public class FlightMD extends BaseModel {
	// mapped from the JSON key "return"
	public Flight arrival;
	public Flight depart;
}
