/*
 * Converts Plane objects to and from JSON. parse reads one object and routes each key through
 * parseField. parseField builds the files list from an array of Image objects, fills the text
 * fields and hands any other key to the BaseModel mapper. serialize writes the non-null fields,
 * then the files array without null entries, then the inherited fields inside the same object.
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

public final class Plane$$JsonObjectMapper extends JsonMapper<Plane> {
  /**
   * Handles keys inherited from BaseModel and writes those fields during serialize; looked up once
   * when the class loads.
   */
  private static final JsonMapper<BaseModel> parentObjectMapper = LoganSquare.mapperFor(BaseModel.class);

  private static final JsonMapper<Image> COM_LORBEFEN_FLOATSHUTTLE_DATA_MODEL_IMAGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Image.class);

  @Override
  public Plane parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    Plane instance = new Plane();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input gives null; skipChildren moves past an array so the parser ends on its
    // closing token.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over any nested value that parseField left unconsumed.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Plane instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("files".equals(fieldName)) {
      // Any non-array value, including JSON null, sets files to null rather than to an empty list;
      // an empty array gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Image> fileList = new ArrayList<Image>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each nextToken moves onto the next element; non-object elements parse to null and are
          // still added, so [{...}, null] yields a two-element list whose second entry is null.
          Image image = COM_LORBEFEN_FLOATSHUTTLE_DATA_MODEL_IMAGE__JSONOBJECTMAPPER.parse(jsonParser);
          fileList.add(image);
        }
        instance.files = fileList;
      } else {
        instance.files = null;
      }
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("seats".equals(fieldName)) {
      // seats is kept as text: a numeric 4 in the JSON is stored as "4".
      instance.seats = jsonParser.getValueAsString(null);
    } else if ("spider_id".equals(fieldName)) {
      instance.spider_id = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(Plane object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<Image> files = object.files;
    if (files != null) {
      jsonGenerator.writeFieldName("files");
      jsonGenerator.writeStartArray();
      for (Image image : files) {
        // Null entries are dropped, so the two-element list above is written back as a one-element
        // array.
        if (image != null) {
          COM_LORBEFEN_FLOATSHUTTLE_DATA_MODEL_IMAGE__JSONOBJECTMAPPER.serialize(image, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.seats != null) {
      jsonGenerator.writeStringField("seats", object.seats);
    }
    if (object.spider_id != null) {
      jsonGenerator.writeStringField("spider_id", object.spider_id);
    }
    // Inherited fields are written into the same object before it is closed.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
