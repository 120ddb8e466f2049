/*
 * Maps User objects to and from JSON with LoganSquare and Jackson streaming. parse reads one
 * object and parseField sets each known field: strings as text, two booleans, and two nested
 * airports through the AirportMD mapper. Any unmatched name goes to the BaseModel mapper.
 * serialize writes the own fields in the same order as the parseField branches, then the parent's
 * fields, inside one object.
 */
package com.lorbefen.floatshuttle.data.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.lorbefen.floatshuttle.data.base.BaseModel;

import java.io.IOException;

public final class User$$JsonObjectMapper extends JsonMapper<User> {
  private static final JsonMapper<BaseModel> parentObjectMapper =
      LoganSquare.mapperFor(BaseModel.class);

  /**
   * One AirportMD mapper is shared by both airport fields, for reading and for writing.
   */
  private static final JsonMapper<AirportMD> COM_LORBEFEN_FLOATSHUTTLE_DATA_MODEL_AIRPORTMD__JSONOBJECTMAPPER =
      LoganSquare.mapperFor(AirportMD.class);

  @Override
  public User parse(JsonParser jsonParser) throws IOException {
    User instance = new User();
    // A parser that has not been advanced has no current token, so it is stepped once before the
    // check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object input, such as a JSON null, is skipped and the result is null, not an empty
    // User.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // The loop runs until the closing brace of this object; nested objects consumed by the airport
    // mapper end on their own closing brace, so the skipChildren call after them does nothing.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(User instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("city".equals(fieldName)) {
      instance.city = jsonParser.getValueAsString(null);
    } else if ("email".equals(fieldName)) {
      instance.email = jsonParser.getValueAsString(null);
    } else if ("enabled".equals(fieldName)) {
      // getValueAsBoolean gives true for JSON true, a non-zero integer or the string "true", and
      // false for null and anything it cannot convert.
      instance.enabled = jsonParser.getValueAsBoolean();
    } else if ("first_name".equals(fieldName)) {
      instance.first_name = jsonParser.getValueAsString(null);
    } else if ("home_airport".equals(fieldName)) {
      // The AirportMD parse stops on the nested closing brace; a JSON null here returns null, so
      // home_airport is left null.
      instance.home_airport = COM_LORBEFEN_FLOATSHUTTLE_DATA_MODEL_AIRPORTMD__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("last_name".equals(fieldName)) {
      instance.last_name = jsonParser.getValueAsString(null);
    } else if ("middle_name".equals(fieldName)) {
      instance.middle_name = jsonParser.getValueAsString(null);
    } else if ("mobile_number".equals(fieldName)) {
      instance.mobile_number = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("photo".equals(fieldName)) {
      instance.photo = jsonParser.getValueAsString(null);
    } else if ("pilot".equals(fieldName)) {
      instance.pilot = jsonParser.getValueAsBoolean();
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
    } else if ("work_airport".equals(fieldName)) {
      // Same nested handling as home_airport: an object is parsed into an AirportMD, and a JSON
      // null leaves the field null.
      instance.work_airport = COM_LORBEFEN_FLOATSHUTTLE_DATA_MODEL_AIRPORTMD__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("work_city".equals(fieldName)) {
      instance.work_city = jsonParser.getValueAsString(null);
    } else if ("work_state".equals(fieldName)) {
      instance.work_state = jsonParser.getValueAsString(null);
    } else if ("work_street".equals(fieldName)) {
      instance.work_street = jsonParser.getValueAsString(null);
    } else if ("work_zip".equals(fieldName)) {
      instance.work_zip = jsonParser.getValueAsString(null);
    } else if ("zip".equals(fieldName)) {
      instance.zip = jsonParser.getValueAsString(null);
    } else {
      // Names not matched above, including unknown ones, are left to the BaseModel mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(User object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false, the caller owns the braces and this method only appends fields.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.city != null) {
      jsonGenerator.writeStringField("city", object.city);
    }
    if (object.email != null) {
      jsonGenerator.writeStringField("email", object.email);
    }
    // Primitive booleans cannot be null, so enabled is written every time, as false when never
    // set.
    jsonGenerator.writeBooleanField("enabled", object.enabled);
    if (object.first_name != null) {
      jsonGenerator.writeStringField("first_name", object.first_name);
    }
    // The field name is written first, then the nested mapper opens and closes its own object,
    // because it is called with true.
    if (object.home_airport != null) {
      jsonGenerator.writeFieldName("home_airport");
      COM_LORBEFEN_FLOATSHUTTLE_DATA_MODEL_AIRPORTMD__JSONOBJECTMAPPER.serialize(object.home_airport, jsonGenerator, true);
    }
    if (object.last_name != null) {
      jsonGenerator.writeStringField("last_name", object.last_name);
    }
    if (object.middle_name != null) {
      jsonGenerator.writeStringField("middle_name", object.middle_name);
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
    // Like enabled, pilot is always written.
    jsonGenerator.writeBooleanField("pilot", object.pilot);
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
    if (object.work_airport != null) {
      jsonGenerator.writeFieldName("work_airport");
      COM_LORBEFEN_FLOATSHUTTLE_DATA_MODEL_AIRPORTMD__JSONOBJECTMAPPER.serialize(object.work_airport, jsonGenerator, true);
    }
    if (object.work_city != null) {
      jsonGenerator.writeStringField("work_city", object.work_city);
    }
    if (object.work_state != null) {
      jsonGenerator.writeStringField("work_state", object.work_state);
    }
    if (object.work_street != null) {
      jsonGenerator.writeStringField("work_street", object.work_street);
    }
    if (object.work_zip != null) {
      jsonGenerator.writeStringField("work_zip", object.work_zip);
    }
    if (object.zip != null) {
      jsonGenerator.writeStringField("zip", object.zip);
    }
    // Inherited fields come last, written inside the same object with false.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
