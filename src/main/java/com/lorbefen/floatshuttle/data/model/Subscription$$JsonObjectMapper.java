/*
 * Converts Subscription objects to and from JSON. parse reads one object, and parseField fills
 * amount, enabled, expire_at and token, hands flight and return_flight to a shared Flight mapper
 * and passes other keys to the BaseModel mapper. serialize writes these fields and the nested
 * flights, then the inherited fields, into one object.
 */
package com.lorbefen.floatshuttle.data.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.lorbefen.floatshuttle.data.base.BaseModel;

import java.io.IOException;

public final class Subscription$$JsonObjectMapper extends JsonMapper<Subscription> {
  private static final JsonMapper<BaseModel> parentObjectMapper = LoganSquare.mapperFor(BaseModel.class);

  /**
   * One Flight mapper serves both flight and return_flight.
   */
  private static final JsonMapper<Flight> COM_LORBEFEN_FLOATSHUTTLE_DATA_MODEL_FLIGHT__JSONOBJECTMAPPER = LoganSquare.mapperFor(Flight.class);

  @Override
  public Subscription parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    Subscription instance = new Subscription();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value returns null; an array is skipped to its end first.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Subscription instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("amount".equals(fieldName)) {
      // amount and enabled are primitives, so a JSON null becomes 0 or false; a numeric string
      // such as "12" reads as 12.
      instance.amount = jsonParser.getValueAsInt();
    } else if ("enabled".equals(fieldName)) {
      instance.enabled = jsonParser.getValueAsBoolean();
    } else if ("expire_at".equals(fieldName)) {
      instance.expire_at = jsonParser.getValueAsString(null);
    } else if ("flight".equals(fieldName)) {
      // A JSON null gives a null flight; an object is consumed up to its END_OBJECT by the Flight
      // mapper.
      instance.flight = COM_LORBEFEN_FLOATSHUTTLE_DATA_MODEL_FLIGHT__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("return_flight".equals(fieldName)) {
      instance.return_flight = COM_LORBEFEN_FLOATSHUTTLE_DATA_MODEL_FLIGHT__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("token".equals(fieldName)) {
      instance.token = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(Subscription object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // amount and enabled are always written, even as 0 or false, because primitives have no null
    // to leave out.
    jsonGenerator.writeNumberField("amount", object.amount);
    jsonGenerator.writeBooleanField("enabled", object.enabled);
    if (object.expire_at != null) {
      jsonGenerator.writeStringField("expire_at", object.expire_at);
    }
    if (object.flight != null) {
      jsonGenerator.writeFieldName("flight");
      COM_LORBEFEN_FLOATSHUTTLE_DATA_MODEL_FLIGHT__JSONOBJECTMAPPER.serialize(object.flight, jsonGenerator, true);
    }
    if (object.return_flight != null) {
      jsonGenerator.writeFieldName("return_flight");
      COM_LORBEFEN_FLOATSHUTTLE_DATA_MODEL_FLIGHT__JSONOBJECTMAPPER.serialize(object.return_flight, jsonGenerator, true);
    }
    if (object.token != null) {
      jsonGenerator.writeStringField("token", object.token);
    }
    // Inherited fields go into the same object because the parent is told not to write braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
