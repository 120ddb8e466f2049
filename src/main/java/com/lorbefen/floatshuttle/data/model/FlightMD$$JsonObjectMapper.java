/*
 * Reads and writes FlightMD objects for LoganSquare, pairing an outbound and a return Flight. Both
 * nested values go through the Flight mapper. Keys other than depart and return fall back to the
 * BaseModel mapper. serialize writes whichever flights are non-null, then the parent's fields
 * inside the same object.
 */
package com.lorbefen.floatshuttle.data.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.lorbefen.floatshuttle.data.base.BaseModel;

import java.io.IOException;

public final class FlightMD$$JsonObjectMapper extends JsonMapper<FlightMD> {
  /**
   * Arrival and depart use separate constants that both hold the Flight mapper.
   */
  private static final JsonMapper<Flight> ARRIVAL__JSONOBJECTMAPPER = LoganSquare.mapperFor(Flight.class);
  private static final JsonMapper<Flight> DEPART__JSONOBJECTMAPPER = LoganSquare.mapperFor(Flight.class);
  private static final JsonMapper<BaseModel> parentObjectMapper = LoganSquare.mapperFor(BaseModel.class);

  @Override
  public FlightMD parse(JsonParser jsonParser) throws IOException {
    FlightMD instance = new FlightMD();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // JSON null or a scalar here gives null instead of an empty FlightMD.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past any nested value the field handler left unread.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public  void parseField(FlightMD instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The JSON key "return" fills the field arrival; return is a reserved word in Java and cannot
    // be a field name.
    if ("return".equals(fieldName)) {
      instance.arrival = ARRIVAL__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("depart".equals(fieldName)) {
      instance.depart = DEPART__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(FlightMD object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.arrival != null) {
      // Output restores the "return" key, so arrival round-trips under the same name it was read
      // from.
      jsonGenerator.writeFieldName("return");
      ARRIVAL__JSONOBJECTMAPPER.serialize(object.arrival, jsonGenerator, true);
    }
    if (object.depart != null) {
      jsonGenerator.writeFieldName("depart");
      DEPART__JSONOBJECTMAPPER.serialize(object.depart, jsonGenerator, true);
    }
    // false stops the parent mapper from wrapping its fields in a second object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
