/*
 * Converts Pilot objects to and from JSON using the LoganSquare mapper API over the Jackson
 * streaming parser and generator. parse walks one JSON object token by token and hands each key to
 * parseField. parseField fills the matching Pilot field, gives home_airport to the AirportMD
 * mapper and passes any other key to the BaseModel mapper. serialize writes the non-null Pilot
 * fields in alphabetical key order, then lets the BaseModel mapper add the inherited fields to the
 * same object before it is closed.
 */
package com.lorbefen.floatshuttle.data.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.lorbefen.floatshuttle.data.base.BaseModel;

import java.io.IOException;

public final class Pilot$$JsonObjectMapper extends JsonMapper<Pilot> {
  /**
   * Mapper for the BaseModel superclass, looked up once when the class loads; it receives every
   * key this class does not list and writes the inherited fields during serialize.
   */
  private static final JsonMapper<BaseModel> parentObjectMapper = LoganSquare.mapperFor(BaseModel.class);

  /**
   * One AirportMD mapper is shared by parse and serialize for the nested home_airport object.
   */
  private static final JsonMapper<AirportMD> COM_LORBEFEN_FLOATSHUTTLE_DATA_MODEL_AIRPORTMD__JSONOBJECTMAPPER = LoganSquare.mapperFor(AirportMD.class);

  /**
   * Expects the parser either unstarted or positioned on the value to read; on return it sits on
   * the object's END_OBJECT, so a caller reading an enclosing structure can continue with
   * nextToken.
   */
  @Override
  public Pilot parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    Pilot instance = new Pilot();
    // A fresh parser has no current token yet, so it is advanced once; a parser already inside a
    // larger document is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value yields null rather than an empty Pilot; an array is first skipped to
    // its matching end so the caller's position stays consistent.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each iteration starts on a FIELD_NAME token, so the name must be read before advancing onto
    // the value.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // When parseField leaves a nested object or array unconsumed, for example an unknown key
      // whose value is an object, this skips to its end so the next nextToken lands on the
      // following key; after scalars or fully parsed nested objects it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Pilot instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("city".equals(fieldName)) {
      instance.city = jsonParser.getValueAsString(null);
    } else if ("email".equals(fieldName)) {
      instance.email = jsonParser.getValueAsString(null);
    } else if ("enabled".equals(fieldName)) {
      // The explicit VALUE_NULL check keeps the Boolean null for a JSON null, since
      // getValueAsBoolean alone would give false.
      instance.enabled = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsBoolean() : null;
    } else if ("first_name".equals(fieldName)) {
      instance.first_name = jsonParser.getValueAsString(null);
    } else if ("home_airport".equals(fieldName)) {
      // The nested mapper returns null for a JSON null and otherwise consumes the whole object,
      // leaving the parser on its END_OBJECT.
      instance.home_airport = COM_LORBEFEN_FLOATSHUTTLE_DATA_MODEL_AIRPORTMD__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("last_name".equals(fieldName)) {
      instance.last_name = jsonParser.getValueAsString(null);
    } else if ("mobile_number".equals(fieldName)) {
      instance.mobile_number = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("photo".equals(fieldName)) {
      instance.photo = jsonParser.getValueAsString(null);
    } else if ("pilot".equals(fieldName)) {
      instance.pilot = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsBoolean() : null;
    } else if ("state".equals(fieldName)) {
      instance.state = jsonParser.getValueAsString(null);
    } else if ("street".equals(fieldName)) {
      instance.street = jsonParser.getValueAsString(null);
    } else if ("stripe_card_brand".equals(fieldName)) {
      instance.stripe_card_brand = jsonParser.getValueAsString(null);
    } else if ("stripe_card_country".equals(fieldName)) {
      instance.stripe_card_country = jsonParser.getValueAsString(null);
    } else if ("stripe_card_exp_month".equals(fieldName)) {
      instance.stripe_card_exp_month = jsonParser.getValueAsString(null);
    } else if ("stripe_card_exp_year".equals(fieldName)) {
      instance.stripe_card_exp_year = jsonParser.getValueAsString(null);
    } else if ("stripe_card_last4".equals(fieldName)) {
      instance.stripe_card_last4 = jsonParser.getValueAsString(null);
    } else if ("stripe_card_zip".equals(fieldName)) {
      instance.stripe_card_zip = jsonParser.getValueAsString(null);
    } else if ("zip".equals(fieldName)) {
      instance.zip = jsonParser.getValueAsString(null);
    } else {
      // Keys not listed above fall through to the BaseModel mapper, which reads the inherited
      // fields.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  /**
   * With writeStartAndEnd false only the key/value pairs are written, so a caller can merge them
   * into an object it has already opened.
   */
  @Override
  public void serialize(Pilot object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null field is left out instead of being written as JSON null, so parsing the output back
    // also leaves it null.
    if (object.city != null) {
      jsonGenerator.writeStringField("city", object.city);
    }
    if (object.email != null) {
      jsonGenerator.writeStringField("email", object.email);
    }
    if (object.enabled != null) {
      jsonGenerator.writeBooleanField("enabled", object.enabled);
    }
    if (object.first_name != null) {
      jsonGenerator.writeStringField("first_name", object.first_name);
    }
    if (object.home_airport != null) {
      // The key is written first and the nested mapper opens and closes its own object, giving
      // "home_airport": {...}.
      jsonGenerator.writeFieldName("home_airport");
      COM_LORBEFEN_FLOATSHUTTLE_DATA_MODEL_AIRPORTMD__JSONOBJECTMAPPER.serialize(object.home_airport, jsonGenerator, true);
    }
    if (object.last_name != null) {
      jsonGenerator.writeStringField("last_name", object.last_name);
    }
    if (object.mobile_number != null) {
      jsonGenerator.writeStringField("mobile_number", object.mobile_number);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.photo != null) {
      jsonGenerator.writeStringField("photo", object.photo);
    }
    if (object.pilot != null) {
      jsonGenerator.writeBooleanField("pilot", object.pilot);
    }
    if (object.state != null) {
      jsonGenerator.writeStringField("state", object.state);
    }
    if (object.street != null) {
      jsonGenerator.writeStringField("street", object.street);
    }
    if (object.stripe_card_brand != null) {
      jsonGenerator.writeStringField("stripe_card_brand", object.stripe_card_brand);
    }
    if (object.stripe_card_country != null) {
      jsonGenerator.writeStringField("stripe_card_country", object.stripe_card_country);
    }
    if (object.stripe_card_exp_month != null) {
      jsonGenerator.writeStringField("stripe_card_exp_month", object.stripe_card_exp_month);
    }
    if (object.stripe_card_exp_year != null) {
      jsonGenerator.writeStringField("stripe_card_exp_year", object.stripe_card_exp_year);
    }
    if (object.stripe_card_last4 != null) {
      jsonGenerator.writeStringField("stripe_card_last4", object.stripe_card_last4);
    }
    if (object.stripe_card_zip != null) {
      jsonGenerator.writeStringField("stripe_card_zip", object.stripe_card_zip);
    }
    if (object.zip != null) {
      jsonGenerator.writeStringField("zip", object.zip);
    }
    // Inherited fields go last and inside the same braces because false stops the parent writing
    // its own start and end; placed after writeEndObject they would land outside the object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
