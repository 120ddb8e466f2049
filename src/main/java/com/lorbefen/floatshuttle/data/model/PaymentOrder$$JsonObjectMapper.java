/*
 * Converts a PaymentOrder to and from a flat JSON object in which every value is handled as a
 * string. parse checks that the input is an object and loops over its keys, and parseField copies
 * each of the known keys into the field of the same name. Any other key goes to the BaseModel
 * mapper. serialize writes the non-null fields in a fixed order, then has the BaseModel mapper
 * append its keys inside the same object. Writing with writeStartAndEnd false lets a caller place
 * these fields inside an object it opened itself.
 */
package com.lorbefen.floatshuttle.data.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.lorbefen.floatshuttle.data.base.BaseModel;

import java.io.IOException;

public final class PaymentOrder$$JsonObjectMapper extends JsonMapper<PaymentOrder> {
  /**
   * Static, so one instance is shared by every call; it takes every key not matched below and
   * writes after the payment fields.
   */
  private static final JsonMapper<BaseModel> parentObjectMapper = LoganSquare.mapperFor(BaseModel.class);

  @Override
  public PaymentOrder parse(JsonParser jsonParser) throws IOException {
    PaymentOrder instance = new PaymentOrder();
    // Advances a parser that has no current token yet; one already positioned on an object is used
    // as it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object gives null, and skipChildren steps past a whole array so the
    // caller's position stays valid.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // The loop ends at this object's closing brace; after each field, skipChildren passes over any
    // nested value the handler did not read.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PaymentOrder instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    // getValueAsString(null) keeps text as is, turns a number or boolean into its text and gives
    // null for a JSON null.
    if ("card_cvc".equals(fieldName)) {
      instance.card_cvc = jsonParser.getValueAsString(null);
    } else if ("card_exp_month".equals(fieldName)) {
      instance.card_exp_month = jsonParser.getValueAsString(null);
    } else if ("card_exp_year".equals(fieldName)) {
      instance.card_exp_year = jsonParser.getValueAsString(null);
    } else if ("card_num".equals(fieldName)) {
      instance.card_num = jsonParser.getValueAsString(null);
    } else if ("created".equals(fieldName)) {
      instance.created = jsonParser.getValueAsString(null);
    } else if ("email".equals(fieldName)) {
      instance.email = jsonParser.getValueAsString(null);
    } else if ("hash".equals(fieldName)) {
      // Here the key "hash" fills a field also named hash, unlike OrderMD, where it fills
      // hash_str.
      instance.hash = jsonParser.getValueAsString(null);
    } else if ("item_name".equals(fieldName)) {
      instance.item_name = jsonParser.getValueAsString(null);
    } else if ("item_number".equals(fieldName)) {
      instance.item_number = jsonParser.getValueAsString(null);
    } else if ("item_price".equals(fieldName)) {
      // Amounts are kept as text beside separate currency fields: a JSON number 12.5 is stored as
      // "12.5".
      instance.item_price = jsonParser.getValueAsString(null);
    } else if ("item_price_currency".equals(fieldName)) {
      instance.item_price_currency = jsonParser.getValueAsString(null);
    } else if ("modified".equals(fieldName)) {
      instance.modified = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("paid_amount".equals(fieldName)) {
      instance.paid_amount = jsonParser.getValueAsString(null);
    } else if ("paid_amount_currency".equals(fieldName)) {
      instance.paid_amount_currency = jsonParser.getValueAsString(null);
    } else if ("payment_status".equals(fieldName)) {
      instance.payment_status = jsonParser.getValueAsString(null);
    } else if ("reservation".equals(fieldName)) {
      instance.reservation = jsonParser.getValueAsString(null);
    } else if ("sign_up".equals(fieldName)) {
      instance.sign_up = jsonParser.getValueAsString(null);
    } else if ("txn_id".equals(fieldName)) {
      instance.txn_id = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(PaymentOrder object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
      throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are skipped, so only the values that were set reach the output.
    if (object.card_cvc != null) {
      jsonGenerator.writeStringField("card_cvc", object.card_cvc);
    }
    if (object.card_exp_month != null) {
      jsonGenerator.writeStringField("card_exp_month", object.card_exp_month);
    }
    if (object.card_exp_year != null) {
      jsonGenerator.writeStringField("card_exp_year", object.card_exp_year);
    }
    if (object.card_num != null) {
      jsonGenerator.writeStringField("card_num", object.card_num);
    }
    if (object.created != null) {
      jsonGenerator.writeStringField("created", object.created);
    }
    if (object.email != null) {
      jsonGenerator.writeStringField("email", object.email);
    }
    if (object.hash != null) {
      jsonGenerator.writeStringField("hash", object.hash);
    }
    if (object.item_name != null) {
      jsonGenerator.writeStringField("item_name", object.item_name);
    }
    if (object.item_number != null) {
      jsonGenerator.writeStringField("item_number", object.item_number);
    }
    if (object.item_price != null) {
      // Amounts are written back as JSON strings, so a price read as the number 12.5 goes out as
      // "12.5".
      jsonGenerator.writeStringField("item_price", object.item_price);
    }
    if (object.item_price_currency != null) {
      jsonGenerator.writeStringField("item_price_currency", object.item_price_currency);
    }
    if (object.modified != null) {
      jsonGenerator.writeStringField("modified", object.modified);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.paid_amount != null) {
      jsonGenerator.writeStringField("paid_amount", object.paid_amount);
    }
    if (object.paid_amount_currency != null) {
      jsonGenerator.writeStringField("paid_amount_currency", object.paid_amount_currency);
    }
    if (object.payment_status != null) {
      jsonGenerator.writeStringField("payment_status", object.payment_status);
    }
    if (object.reservation != null) {
      jsonGenerator.writeStringField("reservation", object.reservation);
    }
    if (object.sign_up != null) {
      jsonGenerator.writeStringField("sign_up", object.sign_up);
    }
    if (object.txn_id != null) {
      jsonGenerator.writeStringField("txn_id", object.txn_id);
    }
    // False keeps the base mapper from opening or closing an object, so its keys join this one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    // The closing brace is written only if this call also wrote the opening one.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
