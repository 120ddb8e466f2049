/*
 * Maps Tracker objects to and from JSON through LoganSquare's JsonMapper contract on a Jackson
 * streaming parser and generator. parse walks one JSON object and hands each field to parseField,
 * which stores the known names as strings and passes any other name to the BaseModel mapper.
 * serialize writes this class's fields and then lets the BaseModel mapper add its own into the
 * same object.
 */
package com.lorbefen.floatshuttle.data.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.lorbefen.floatshuttle.data.base.BaseModel;

import java.io.IOException;

public final class Tracker$$JsonObjectMapper extends JsonMapper<Tracker> {
  /**
   * The BaseModel mapper handles the inherited fields in both directions, so this class only lists
   * the fields Tracker declares.
   */
  private static final JsonMapper<BaseModel> parentObjectMapper =
      LoganSquare.mapperFor(BaseModel.class);

  @Override
  public Tracker parse(JsonParser jsonParser) throws IOException {
    Tracker instance = new Tracker();
    // A parser that has not been advanced yet has no current token, so it is moved onto the first
    // token before the type check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as a JSON null or an array, is skipped whole and gives a null
    // result instead of an empty Tracker.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a field name, then moves onto its value before dispatch.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If a value was an object or array that parseField did not consume, this jumps to its end
      // so the next nextToken lands on the following field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Tracker instance, String fieldName, JsonParser jsonParser) throws IOException {
    // getValueAsString(null) also turns numbers into text, so 12.5 is stored as "12.5", while a
    // JSON null, object or array leaves the field null.
    if ("altitude".equals(fieldName)) {
      instance.altitude = jsonParser.getValueAsString(null);
    } else if ("datetime".equals(fieldName)) {
      instance.datetime = jsonParser.getValueAsString(null);
    } else if ("heading".equals(fieldName)) {
      instance.heading = jsonParser.getValueAsString(null);
    } else if ("imei".equals(fieldName)) {
      instance.imei = jsonParser.getValueAsString(null);
    } else if ("latitude".equals(fieldName)) {
      instance.latitude = jsonParser.getValueAsString(null);
    } else if ("longitude".equals(fieldName)) {
      instance.longitude = jsonParser.getValueAsString(null);
    } else if ("speed".equals(fieldName)) {
      instance.speed = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(Tracker object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller that has already opened the object reuse this method to add
    // fields to it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out of the output rather than written as JSON null.
    if (object.altitude != null) {
      jsonGenerator.writeStringField("altitude", object.altitude);
    }
    if (object.datetime != null) {
      jsonGenerator.writeStringField("datetime", object.datetime);
    }
    if (object.heading != null) {
      jsonGenerator.writeStringField("heading", object.heading);
    }
    if (object.imei != null) {
      jsonGenerator.writeStringField("imei", object.imei);
    }
    if (object.latitude != null) {
      jsonGenerator.writeStringField("latitude", object.latitude);
    }
    if (object.longitude != null) {
      jsonGenerator.writeStringField("longitude", object.longitude);
    }
    if (object.speed != null) {
      jsonGenerator.writeStringField("speed", object.speed);
    }
    // False here keeps the inherited fields inside the object this method opened, after the
    // Tracker fields.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
