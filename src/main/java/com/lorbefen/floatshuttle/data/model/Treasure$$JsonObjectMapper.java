/*
 * Reads a Treasure from a JSON object and writes one back with Jackson's streaming API. parse
 * steps through the object key by key and lets parseField either set a field or delegate it.
 * serialize writes its two fields, then has the parent mapper add its own keys into the same
 * object.
 */
package com.lorbefen.floatshuttle.data.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.lorbefen.floatshuttle.data.base.BaseLocalModel;

import java.io.IOException;

/**
 * Maps Treasure to a flat JSON object; keys other than business_id and airport_id go to the
 * BaseLocalModel mapper.
 */
public final class Treasure$$JsonObjectMapper extends JsonMapper<Treasure> {
  private static final JsonMapper<BaseLocalModel> parentObjectMapper =
      LoganSquare.mapperFor(BaseLocalModel.class);

  @Override
  public Treasure parse(JsonParser jsonParser) throws IOException {
    Treasure instance = new Treasure();
    // A fresh parser has no current token yet, so one step puts it on the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // An array, a JSON null or any other non-object value is skipped whole and yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array that parseField left unread, so the loop resumes at the
      // next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Treasure instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("business_id".equals(fieldName)) {
      // A number arrives as its text, so 42 becomes "42", and a JSON null gives null.
      instance.business_id = jsonParser.getValueAsString(null);
    } else if ("airport_id".equals(fieldName)) {
      instance.airport_id = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(Treasure object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.business_id != null) {
      jsonGenerator.writeStringField("business_id", object.business_id);
    }
    if (object.airport_id != null) {
      jsonGenerator.writeStringField("airport_id", object.airport_id);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
