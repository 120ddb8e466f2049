/*
 * Converts News objects to and from JSON with a streaming Jackson parser and generator, through
 * the LoganSquare JsonMapper contract. parse walks one JSON object key by key and hands each value
 * to parseField. parseField fills a News field, or passes any key it does not recognise to the
 * BaseModel mapper. serialize writes the non-null News fields, then lets the BaseModel mapper add
 * its keys inside the same object. Several JSON keys differ from the field names they fill.
 */
package com.lorbefen.floatshuttle.data.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.lorbefen.floatshuttle.data.base.BaseModel;

import java.io.IOException;

public final class News$$JsonObjectMapper extends JsonMapper<News> {
  /**
   * Static, so one instance is shared by every call; it receives each key this mapper does not
   * match, and it serializes after the News fields.
   */
  private static final JsonMapper<BaseModel> parentObjectMapper = LoganSquare.mapperFor(BaseModel.class);

  @Override
  public News parse(JsonParser jsonParser) throws IOException {
    News instance = new News();
    // A parser that has not been advanced yet has no current token, so it is moved onto the first
    // one; a parser already on an object, as when nested, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, yields null; skipChildren
    // steps over a whole array or object so the caller's parser stays aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array the field handler did not read, so the next loop turn
      // starts on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(News instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("body".equals(fieldName)) {
      // The key "body" fills content and "published_at" fills created_at; getValueAsString(null)
      // gives null for a JSON null and turns a number or boolean into its text.
      instance.content = jsonParser.getValueAsString(null);
    } else if ("published_at".equals(fieldName)) {
      instance.created_at = jsonParser.getValueAsString(null);
    } else if ("enabled".equals(fieldName)) {
      // A JSON null leaves enabled null instead of becoming false, which lets serialize omit the
      // key.
      instance.enabled = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsBoolean() : null;
    } else if ("photo".equals(fieldName)) {
      // The "photo" key fills media_link, not the field named photo.
      instance.media_link = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("youtube".equals(fieldName)) {
      instance.youtube_link = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(News object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out rather than written as JSON null.
    if (object.content != null) {
      jsonGenerator.writeStringField("body", object.content);
    }
    if (object.created_at != null) {
      jsonGenerator.writeStringField("published_at", object.created_at);
    }
    if (object.enabled != null) {
      jsonGenerator.writeBooleanField("enabled", object.enabled);
    }
    if (object.media_link != null) {
      jsonGenerator.writeStringField("photo", object.media_link);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("name", object.title);
    }
    if (object.youtube_link != null) {
      jsonGenerator.writeStringField("youtube", object.youtube_link);
    }
    // Passing false makes the base mapper write its keys into this same object without opening or
    // closing braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
