/*
 * Plain title and content pair, filled either by the JSON mapper through the empty constructor or
 * directly through the two-argument one.
 */
package com.lorbefen.floatshuttle.data.model;

import com.lorbefen.floatshuttle.data.base.BaseModel;

public class FAQ extends BaseModel {
	public String title;
	public String content;

	public FAQ(){

	}

	public FAQ(String title, String content){
		this.title = title;
		this.content = content;
	}
}
