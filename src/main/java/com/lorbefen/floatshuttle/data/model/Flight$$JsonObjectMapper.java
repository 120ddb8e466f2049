/*
 * Reads and writes Flight objects as JSON for LoganSquare. parse checks for an opening object and
 * feeds each key to parseField. parseField converts scalars with Jackson's getValueAs helpers and
 * passes airports, plane and each pilot to their own mappers. Keys it does not know go to the
 * BaseModel mapper. serialize mirrors these keys and finishes with the parent mapper's fields in
 * the same object.
 */
package com.lorbefen.floatshuttle.data.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.lorbefen.floatshuttle.data.base.BaseModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class Flight$$JsonObjectMapper extends JsonMapper<Flight> {
  private static final JsonMapper<Plane> PLANE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Plane.class);
  /**
   * From and to airports use two constants that both hold the AirportMD mapper.
   */
  private static final JsonMapper<AirportMD> FROM_AIRPORT__JSONOBJECTMAPPER = LoganSquare.mapperFor(AirportMD.class);
  private static final JsonMapper<AirportMD> TO_AIRPORT__JSONOBJECTMAPPER = LoganSquare.mapperFor(AirportMD.class);
  private static final JsonMapper<Pilot> PILOTS__JSONOBJECTMAPPER = LoganSquare.mapperFor(Pilot.class);
  private static final JsonMapper<BaseModel> parentObjectMapper = LoganSquare.mapperFor(BaseModel.class);

  @Override
  public Flight parse(JsonParser jsonParser) throws IOException {
    Flight instance = new Flight();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, such as JSON null, is skipped and gives null instead of a Flight.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Jumps over nested values left unread, so the next token is again a field name or the
      // closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public  void parseField(Flight instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("amount".equals(fieldName)) {
      // Jackson's getValueAsInt returns 0 when the value cannot be converted, so a missing or
      // non-numeric amount reads as 0.
      instance.amount = jsonParser.getValueAsInt();
    } else if ("arrival_at".equals(fieldName)) {
      instance.arrival_at = jsonParser.getValueAsString(null);
    } else if ("days".equals(fieldName)) {
      instance.days = jsonParser.getValueAsString(null);
    } else if ("departure_at".equals(fieldName)) {
      instance.departure_at = jsonParser.getValueAsString(null);
    } else if ("enabled".equals(fieldName)) {
      // getValueAsBoolean yields false for values it cannot convert, including JSON null.
      instance.enabled = jsonParser.getValueAsBoolean();
    } else if ("from_airport".equals(fieldName)) {
      instance.from_airport = FROM_AIRPORT__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("pilots".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Pilot> collection1 = new ArrayList<Pilot>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(PILOTS__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.pilots = collection1;
      } else {
        // A non-array pilots value, for example JSON null, leaves pilots null.
        instance.pilots = null;
      }
    } else if ("plane".equals(fieldName)) {
      instance.plane = PLANE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("subscription".equals(fieldName)) {
      instance.subscription = jsonParser.getValueAsInt();
    } else if ("to_airport".equals(fieldName)) {
      instance.to_airport = TO_AIRPORT__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("token".equals(fieldName)) {
      instance.token = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(Flight object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitive fields have no null state, so amount, enabled and subscription are always written,
    // even as 0 or false.
    jsonGenerator.writeNumberField("amount", object.amount);
    if (object.arrival_at != null) {
      jsonGenerator.writeStringField("arrival_at", object.arrival_at);
    }
    if (object.days != null) {
      jsonGenerator.writeStringField("days", object.days);
    }
    if (object.departure_at != null) {
      jsonGenerator.writeStringField("departure_at", object.departure_at);
    }
    jsonGenerator.writeBooleanField("enabled", object.enabled);
    if (object.from_airport != null) {
      jsonGenerator.writeFieldName("from_airport");
      FROM_AIRPORT__JSONOBJECTMAPPER.serialize(object.from_airport, jsonGenerator, true);
    }
    List<Pilot> lspilots = object.pilots;
    if (lspilots != null) {
      jsonGenerator.writeFieldName("pilots");
      jsonGenerator.writeStartArray();
      for (Pilot _item : lspilots) {
        if (_item != null) {
          // Null pilots are left out, so the written array can be shorter than the list.
          PILOTS__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.plane != null) {
      jsonGenerator.writeFieldName("plane");
      PLANE__JSONOBJECTMAPPER.serialize(object.plane, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("subscription", object.subscription);
    if (object.to_airport != null) {
      jsonGenerator.writeFieldName("to_airport");
      TO_AIRPORT__JSONOBJECTMAPPER.serialize(object.to_airport, jsonGenerator, true);
    }
    if (object.token != null) {
      jsonGenerator.writeStringField("token", object.token);
    }
    // false keeps BaseModel's fields inside this Flight object instead of opening a nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
