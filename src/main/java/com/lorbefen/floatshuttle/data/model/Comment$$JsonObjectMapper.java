/*
 * Reads and writes Comment objects as JSON through LoganSquare's streaming JsonMapper contract.
 * parse walks one object's fields and hands each to parseField. parseField fills Comment's own
 * fields and passes unknown names on to the BaseModel mapper. Nested creator and files values go
 * to the User and Image mappers. serialize writes the same keys, leaving out null ones, and then
 * lets the BaseModel mapper add its fields inside the same object.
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

public final class Comment$$JsonObjectMapper extends JsonMapper<Comment> {
  private static final JsonMapper<User> CREATOR__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.class);
  private static final JsonMapper<Image> FILES__JSONOBJECTMAPPER = LoganSquare.mapperFor(Image.class);
  private static final JsonMapper<BaseModel> parentObjectMapper = LoganSquare.mapperFor(BaseModel.class);

  @Override
  public Comment parse(JsonParser jsonParser) throws IOException {
    Comment instance = new Comment();
    // A fresh parser has not read any token yet, so it must advance to the first one before the
    // object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // JSON null or a scalar in place of an object is skipped, and the result is null rather than
    // an empty Comment.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField returns, skipChildren steps past any object or array value left unread,
      // such as an unknown nested field. This keeps the next nextToken on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public  void parseField(Comment instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("created_at".equals(fieldName)) {
      instance.created_at = jsonParser.getValueAsString(null);
    } else if ("creator".equals(fieldName)) {
      instance.creator = CREATOR__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("files".equals(fieldName)) {
      // A files value that is not an array, for example JSON null, sets files to null and replaces
      // the empty list the Comment constructor created.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Image> collection1 = new ArrayList<Image>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(FILES__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.files = collection1;
      } else {
        instance.files = null;
      }
    } else if ("note".equals(fieldName)) {
      instance.note = jsonParser.getValueAsString(null);
    } else if ("rating".equals(fieldName)) {
      instance.rating = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    } else {
      // Any key not listed above, such as one declared on BaseModel, is delegated here.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(Comment object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.created_at != null) {
      jsonGenerator.writeStringField("created_at", object.created_at);
    }
    if (object.creator != null) {
      jsonGenerator.writeFieldName("creator");
      CREATOR__JSONOBJECTMAPPER.serialize(object.creator, jsonGenerator, true);
    }
    List<Image> lslocalfiles = object.files;
    if (lslocalfiles != null) {
      jsonGenerator.writeFieldName("files");
      jsonGenerator.writeStartArray();
      for (Image _item : lslocalfiles) {
        // Null entries are dropped on output, so a list of three with one null is written as two
        // objects.
        if (_item != null) {
          FILES__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.note != null) {
      jsonGenerator.writeStringField("note", object.note);
    }
    if (object.rating != null) {
      jsonGenerator.writeStringField("rating", object.rating);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    // false stops the parent mapper from opening a second object, so BaseModel's fields land
    // inside this Comment's braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
