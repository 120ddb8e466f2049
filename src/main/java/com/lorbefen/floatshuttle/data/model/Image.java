/*
 * Holds the metadata for one attached file, all stored as strings.
 */
package com.lorbefen.floatshuttle.data.model;

import com.lorbefen.floatshuttle.data.base.BaseModel;

public class Image extends BaseModel {
	public String url;
	public String mime_type;
	public String type;
	public String file_size;
	public String name;
}
