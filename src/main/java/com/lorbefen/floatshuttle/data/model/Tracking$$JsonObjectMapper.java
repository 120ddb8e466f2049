/*
 * Maps Tracking objects to and from JSON with LoganSquare and Jackson streaming. parse reads one
 * object, parseField sets device_id, lat and lng as strings, and every other name goes to the
 * BaseLocalModel mapper. serialize writes the non-null own fields, then the parent's fields,
 * inside one object.
 */
package com.lorbefen.floatshuttle.data.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.lorbefen.floatshuttle.data.base.BaseLocalModel;

import java.io.IOException;

public final class Tracking$$JsonObjectMapper extends JsonMapper<Tracking> {
  private static final JsonMapper<BaseLocalModel> parentObjectMapper =
      LoganSquare.mapperFor(BaseLocalModel.class);

  @Override
  public Tracking parse(JsonParser jsonParser) throws IOException {
    Tracking instance = new Tracking();
    // A fresh parser has no current token yet, so it is advanced once first.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any other non-object is skipped and yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // The loop reads a name, steps onto its value, dispatches it, then skips any nested content
    // left unread.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Tracking instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("device_id".equals(fieldName)) {
      // Coordinates stay strings here, so a numeric 51.2 in the JSON becomes "51.2" and is only
      // converted to a double by the getters on Tracking.
      instance.device_id = jsonParser.getValueAsString(null);
    } else if ("lat".equals(fieldName)) {
      instance.lat = jsonParser.getValueAsString(null);
    } else if ("lng".equals(fieldName)) {
      instance.lng = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(Tracking object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.device_id != null) {
      jsonGenerator.writeStringField("device_id", object.device_id);
    }
    if (object.lat != null) {
      jsonGenerator.writeStringField("lat", object.lat);
    }
    if (object.lng != null) {
      jsonGenerator.writeStringField("lng", object.lng);
    }
    // The parent writes with writeStartAndEnd false, so its fields land inside the same braces,
    // after lng.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
