/*
 * Converts Settings to and from JSON with three string keys. Unlike the mappers for other models
 * it has no parent mapper, so any other key is ignored.
 */
package com.lorbefen.floatshuttle.data.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Settings$$JsonObjectMapper extends JsonMapper<Settings> {

  @Override
  public Settings parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    Settings instance = new Settings();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input yields null, after an array is skipped to its end.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // parseField ignores unknown keys, so this step is what moves past an unknown key's nested
      // object or array.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Settings instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("contact_email".equals(fieldName)) {
      // A non-string scalar is stored as its text, and a JSON null leaves the field null.
      instance.contact_email = jsonParser.getValueAsString(null);
    } else if ("contact_phone".equals(fieldName)) {
      instance.contact_phone = jsonParser.getValueAsString(null);
    } else if ("intro_video".equals(fieldName)) {
      instance.intro_video = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Settings object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null field is left out of the output.
    if (object.contact_email != null) {
      jsonGenerator.writeStringField("contact_email", object.contact_email);
    }
    if (object.contact_phone != null) {
      jsonGenerator.writeStringField("contact_phone", object.contact_phone);
    }
    if (object.intro_video != null) {
      jsonGenerator.writeStringField("intro_video", object.intro_video);
    }
    // There are no inherited fields, so the object is closed right after its own three keys.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
