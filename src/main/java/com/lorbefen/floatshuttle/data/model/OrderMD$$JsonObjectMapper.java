/*
 * Converts an OrderMD to and from a flat JSON object of string values. parse steps through the
 * object's keys, and parseField copies each recognised value into a field, sending any other key
 * to the BaseModel mapper. serialize writes each non-null field under its JSON key, then asks the
 * BaseModel mapper to add its keys to the same object. Two keys differ from their fields in both
 * directions: "hash" fills hash_str and "mobile_number" fills phone.
 */
package com.lorbefen.floatshuttle.data.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.lorbefen.floatshuttle.data.base.BaseModel;

import java.io.IOException;

public final class OrderMD$$JsonObjectMapper extends JsonMapper<OrderMD> {
  /**
   * Static, so one instance is shared by every call; it receives keys this mapper does not match
   * and writes after the order fields.
   */
  private static final JsonMapper<BaseModel> parentObjectMapper = LoganSquare.mapperFor(BaseModel.class);

  @Override
  public OrderMD parse(JsonParser jsonParser) throws IOException {
    OrderMD instance = new OrderMD();
    // Moves a parser that has not been started onto its first token; a parser already on an
    // object, as when this mapper is used inside another, is not moved.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object returns null, with a whole array skipped so the surrounding read
    // can continue.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each turn starts on a field name, moves to its value, fills the field, and skips any nested
    // value that was not read.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(OrderMD instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    // Every value is read as text: a JSON number such as 25 becomes "25", and a JSON null or a
    // nested object becomes null.
    if ("arrival_airport".equals(fieldName)) {
      instance.arrival_airport = jsonParser.getValueAsString(null);
    } else if ("arrival_time".equals(fieldName)) {
      instance.arrival_time = jsonParser.getValueAsString(null);
    } else if ("commute_day".equals(fieldName)) {
      instance.commute_day = jsonParser.getValueAsString(null);
    } else if ("company".equals(fieldName)) {
      instance.company = jsonParser.getValueAsString(null);
    } else if ("departure_airport".equals(fieldName)) {
      instance.departure_airport = jsonParser.getValueAsString(null);
    } else if ("departure_time".equals(fieldName)) {
      instance.departure_time = jsonParser.getValueAsString(null);
    } else if ("email".equals(fieldName)) {
      instance.email = jsonParser.getValueAsString(null);
    } else if ("first_name".equals(fieldName)) {
      instance.first_name = jsonParser.getValueAsString(null);
    } else if ("hash".equals(fieldName)) {
      // The JSON key "hash" is stored in hash_str.
      instance.hash_str = jsonParser.getValueAsString(null);
    } else if ("last_name".equals(fieldName)) {
      instance.last_name = jsonParser.getValueAsString(null);
    } else if ("payment_status".equals(fieldName)) {
      instance.payment_status = jsonParser.getValueAsString(null);
    } else if ("mobile_number".equals(fieldName)) {
      // The JSON key "mobile_number" is stored in phone.
      instance.phone = jsonParser.getValueAsString(null);
    } else if ("price".equals(fieldName)) {
      // price stays a string even when the JSON carries a number, so no numeric conversion or
      // rounding happens here.
      instance.price = jsonParser.getValueAsString(null);
    } else if ("uid".equals(fieldName)) {
      instance.uid = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(OrderMD object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
      throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out, so a key absent on read stays absent on write.
    if (object.arrival_airport != null) {
      jsonGenerator.writeStringField("arrival_airport", object.arrival_airport);
    }
    if (object.arrival_time != null) {
      jsonGenerator.writeStringField("arrival_time", object.arrival_time);
    }
    if (object.commute_day != null) {
      jsonGenerator.writeStringField("commute_day", object.commute_day);
    }
    if (object.company != null) {
      jsonGenerator.writeStringField("company", object.company);
    }
    if (object.departure_airport != null) {
      jsonGenerator.writeStringField("departure_airport", object.departure_airport);
    }
    if (object.departure_time != null) {
      jsonGenerator.writeStringField("departure_time", object.departure_time);
    }
    if (object.email != null) {
      jsonGenerator.writeStringField("email", object.email);
    }
    if (object.first_name != null) {
      jsonGenerator.writeStringField("first_name", object.first_name);
    }
    if (object.hash_str != null) {
      // Written back under "hash" to match the key read in parseField; phone likewise goes out as
      // "mobile_number".
      jsonGenerator.writeStringField("hash", object.hash_str);
    }
    if (object.last_name != null) {
      jsonGenerator.writeStringField("last_name", object.last_name);
    }
    if (object.payment_status != null) {
      jsonGenerator.writeStringField("payment_status", object.payment_status);
    }
    if (object.phone != null) {
      jsonGenerator.writeStringField("mobile_number", object.phone);
    }
    if (object.price != null) {
      jsonGenerator.writeStringField("price", object.price);
    }
    if (object.uid != null) {
      jsonGenerator.writeStringField("uid", object.uid);
    }
    // False tells the base mapper not to open or close an object, so its keys land inside this
    // one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
