/*
 * Converts Charter objects to and from JSON with LoganSquare, using Jackson's streaming API.
 * parseField reads the nested airport through the AirportMD mapper and the files list through the
 * Image mapper, and passes unknown keys to the BaseModel mapper. serialize writes the fields in
 * alphabetical key order, then appends the BaseModel fields into the same object. charterBooks is
 * neither read nor written here.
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

public final class Charter$$JsonObjectMapper extends JsonMapper<Charter> {
	private static final JsonMapper<BaseModel> parentObjectMapper = LoganSquare.mapperFor(BaseModel.class);
	private static final JsonMapper<AirportMD> airportMapper = LoganSquare.mapperFor(AirportMD.class);
	private static final JsonMapper<Image> imageMapper = LoganSquare.mapperFor(Image.class);

  @Override
  public Charter parse(JsonParser jsonParser) throws IOException {
    Charter instance = new Charter();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input returns null, which is how a JSON null airport or list element ends up
    // null.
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
  public void parseField(Charter instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("airport".equals(fieldName)) {
      // The AirportMD mapper starts on the value token. A JSON null gives a null airport, and
      // serialize then omits the key.
      instance.airport = airportMapper.parse(jsonParser);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("files".equals(fieldName)) {
      // Non-array values set files to null. An absent key leaves it null too, since Charter gives
      // it no initial value.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Image> collection1 = new ArrayList<Image>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(imageMapper.parse(jsonParser));
        }
        instance.files = collection1;
      } else {
        instance.files = null;
      }
    } else if ("form".equals(fieldName)) {
      // form is primitive: JSON null or other text becomes false, while true, a nonzero integer or
      // the string "true" become true.
      instance.form = jsonParser.getValueAsBoolean();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("photo".equals(fieldName)) {
      instance.photo = jsonParser.getValueAsString(null);
    } else if ("token".equals(fieldName)) {
      instance.token = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(Charter object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.airport != null) {
      jsonGenerator.writeFieldName("airport");
      // The airport is written as a full nested object, with its own braces, right after its key.
      airportMapper.serialize(object.airport, jsonGenerator, true);
    }
    // Writes the raw description, so the item section after the separator is kept.
    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }
    List<Image> collection1 = object.files;
    if (collection1 != null) {
      jsonGenerator.writeFieldName("files");
      jsonGenerator.writeStartArray();
      for (Image object1 : collection1) {
        if (object1 != null) {
          imageMapper.serialize(object1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Always written, because a primitive boolean cannot be absent.
    jsonGenerator.writeBooleanField("form", object.form);
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.photo != null) {
      jsonGenerator.writeStringField("photo", object.photo);
    }
    if (object.token != null) {
      jsonGenerator.writeStringField("token", object.token);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
