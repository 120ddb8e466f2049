/*
 * Reads and writes a NewsCategory as a JSON object whose "image" and "title" keys map to fields of
 * the same names. Every other key, and the rest of the output, is handed to the BaseModel mapper.
 * parse returns null when the input is not an object.
 */
package com.lorbefen.floatshuttle.data.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.lorbefen.floatshuttle.data.base.BaseModel;

import java.io.IOException;

public final class NewsCategory$$JsonObjectMapper extends JsonMapper<NewsCategory> {
  private static final JsonMapper<BaseModel> parentObjectMapper = LoganSquare.mapperFor(BaseModel.class);

  @Override
  public NewsCategory parse(JsonParser jsonParser) throws IOException {
    NewsCategory instance = new NewsCategory();
    // A parser that has not been started is first advanced to its opening token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Input that is not an object, such as a JSON null, yields null after any array or object is
      // skipped whole.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested content the field handler left unread, so the loop resumes on the next field
      // name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(NewsCategory instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("image".equals(fieldName)) {
      // A JSON null gives null; a number or boolean is kept as its text.
      instance.image = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(NewsCategory object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are omitted from the output.
    if (object.image != null) {
      jsonGenerator.writeStringField("image", object.image);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    // False keeps the base fields inside this object's braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
