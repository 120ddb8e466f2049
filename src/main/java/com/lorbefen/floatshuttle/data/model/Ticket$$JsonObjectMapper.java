/*
 * Converts Ticket objects to and from JSON. parse reads one object, and parseField fills the
 * scalar fields, hands customer to the User mapper, flight and return_flight to the Flight mapper
 * and subscription to the Subscription mapper, and passes other keys to the BaseModel mapper.
 * serialize writes keys in alphabetical order, skipping null references but always writing the
 * primitive amount, enabled and used, then adds the inherited fields inside the same object.
 */
package com.lorbefen.floatshuttle.data.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.lorbefen.floatshuttle.data.base.BaseModel;

import java.io.IOException;

public final class Ticket$$JsonObjectMapper extends JsonMapper<Ticket> {
  /**
   * Handles inherited BaseModel keys and fields; looked up once when the class loads, like the
   * nested mappers below.
   */
  private static final JsonMapper<BaseModel> parentObjectMapper = LoganSquare.mapperFor(BaseModel.class);

  private static final JsonMapper<Subscription> COM_LORBEFEN_FLOATSHUTTLE_DATA_MODEL_SUBSCRIPTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(Subscription.class);

  private static final JsonMapper<User> COM_LORBEFEN_FLOATSHUTTLE_DATA_MODEL_USER__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.class);

  private static final JsonMapper<Flight> COM_LORBEFEN_FLOATSHUTTLE_DATA_MODEL_FLIGHT__JSONOBJECTMAPPER = LoganSquare.mapperFor(Flight.class);

  @Override
  public Ticket parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    Ticket instance = new Ticket();
    // Moves an unstarted parser onto its first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each nested parse called from parseField returns with the parser on that nested object's
    // END_OBJECT, so this nextToken lands on the next key of the ticket.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Ticket instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("amount".equals(fieldName)) {
      // A JSON null reads as 0 here, and as false for enabled and used, because these fields are
      // primitives.
      instance.amount = jsonParser.getValueAsInt();
    } else if ("customer".equals(fieldName)) {
      // Each nested mapper returns null for a non-object value and otherwise reads the whole
      // nested object.
      instance.customer = COM_LORBEFEN_FLOATSHUTTLE_DATA_MODEL_USER__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("enabled".equals(fieldName)) {
      instance.enabled = jsonParser.getValueAsBoolean();
    } else if ("flight".equals(fieldName)) {
      instance.flight = COM_LORBEFEN_FLOATSHUTTLE_DATA_MODEL_FLIGHT__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("return_flight".equals(fieldName)) {
      instance.return_flight = COM_LORBEFEN_FLOATSHUTTLE_DATA_MODEL_FLIGHT__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("scheduled_at".equals(fieldName)) {
      instance.scheduled_at = jsonParser.getValueAsString(null);
    } else if ("subscription".equals(fieldName)) {
      // An embedded Subscription can carry its own flights, so parsing recurses through the
      // Subscription mapper into the Flight mapper.
      instance.subscription = COM_LORBEFEN_FLOATSHUTTLE_DATA_MODEL_SUBSCRIPTION__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("token".equals(fieldName)) {
      instance.token = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    } else if ("used".equals(fieldName)) {
      instance.used = jsonParser.getValueAsBoolean();
    } else {
      // Unknown keys go to the BaseModel mapper; parse then skips any nested value it leaves
      // unread.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(Ticket object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Written unconditionally: a default ticket still emits amount 0, enabled false and used
    // false.
    jsonGenerator.writeNumberField("amount", object.amount);
    if (object.customer != null) {
      // A nested object is written as its key followed by a complete object from the nested
      // mapper.
      jsonGenerator.writeFieldName("customer");
      COM_LORBEFEN_FLOATSHUTTLE_DATA_MODEL_USER__JSONOBJECTMAPPER.serialize(object.customer, jsonGenerator, true);
    }
    jsonGenerator.writeBooleanField("enabled", object.enabled);
    if (object.flight != null) {
      jsonGenerator.writeFieldName("flight");
      COM_LORBEFEN_FLOATSHUTTLE_DATA_MODEL_FLIGHT__JSONOBJECTMAPPER.serialize(object.flight, jsonGenerator, true);
    }
    if (object.return_flight != null) {
      jsonGenerator.writeFieldName("return_flight");
      COM_LORBEFEN_FLOATSHUTTLE_DATA_MODEL_FLIGHT__JSONOBJECTMAPPER.serialize(object.return_flight, jsonGenerator, true);
    }
    if (object.scheduled_at != null) {
      jsonGenerator.writeStringField("scheduled_at", object.scheduled_at);
    }
    if (object.subscription != null) {
      jsonGenerator.writeFieldName("subscription");
      COM_LORBEFEN_FLOATSHUTTLE_DATA_MODEL_SUBSCRIPTION__JSONOBJECTMAPPER.serialize(object.subscription, jsonGenerator, true);
    }
    if (object.token != null) {
      jsonGenerator.writeStringField("token", object.token);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    jsonGenerator.writeBooleanField("used", object.used);
    // The parent writes into the still-open object, so this call must come before writeEndObject.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
