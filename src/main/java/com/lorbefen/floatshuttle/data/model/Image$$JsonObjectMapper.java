/*
 * Reads and writes Image objects as JSON for LoganSquare. parse walks one object and sends each
 * key to parseField. parseField stores the five known string fields and forwards anything else to
 * the BaseModel mapper. serialize writes only the non-null strings, then the parent's fields
 * inside the same object. The Comment mapper uses this mapper for each entry of a comment's files
 * array.
 */
package com.lorbefen.floatshuttle.data.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.lorbefen.floatshuttle.data.base.BaseModel;

import java.io.IOException;

public final class Image$$JsonObjectMapper extends JsonMapper<Image> {
  private static final JsonMapper<BaseModel> parentObjectMapper = LoganSquare.mapperFor(BaseModel.class);

  @Override
  public Image parse(JsonParser jsonParser) throws IOException {
    Image instance = new Image();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object token, including JSON null inside a files array, is skipped and gives null,
    // which the caller adds to its list as a null entry.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array value that parseField did not consume, so the loop stays
      // on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public  void parseField(Image instance, String fieldName, JsonParser jsonParser) throws IOException {
    // file_size is read as text, so a numeric JSON value is stored as its string form, for example
    // 2048 becomes "2048".
    if ("file_size".equals(fieldName)) {
      instance.file_size = jsonParser.getValueAsString(null);
    } else if ("mime_type".equals(fieldName)) {
      instance.mime_type = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(Image object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.file_size != null) {
      jsonGenerator.writeStringField("file_size", object.file_size);
    }
    if (object.mime_type != null) {
      jsonGenerator.writeStringField("mime_type", object.mime_type);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    // false keeps BaseModel's fields in this Image object rather than a nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
