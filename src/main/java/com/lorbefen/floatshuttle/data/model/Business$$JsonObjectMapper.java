/*
 * Converts Business objects to and from JSON with LoganSquare, using Jackson's streaming API.
 * parse reads one object and sends each key with its value to parseField. parseField fills the
 * matching field, builds the comment and image lists through their own mappers, and passes unknown
 * keys to the BaseModel mapper. serialize writes the fields in alphabetical key order, then
 * appends the BaseModel fields into the same object.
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

public final class Business$$JsonObjectMapper extends JsonMapper<Business> {
	/**
	 * Shared mappers fetched once: Comment and Image read and write list elements, and the parent
	 * handles the BaseModel fields.
	 */
	private static final JsonMapper<BaseModel> parentObjectMapper = LoganSquare.mapperFor(BaseModel.class);
	private static final JsonMapper<Image> imageMapper = LoganSquare.mapperFor(Image.class);
	private static final JsonMapper<Comment> commentMapper = LoganSquare.mapperFor(Comment.class);

  @Override
  public Business parse(JsonParser jsonParser) throws IOException {
    Business instance = new Business();
    // The first token is read only when the parser is fresh. Nested calls from a list already sit
    // on the element.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value returns null, so a JSON null element in a businesses list becomes a null
    // entry.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array that parseField left unread, keeping the loop on the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Business instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("activity".equals(fieldName)) {
      instance.activity = jsonParser.getValueAsString(null);
    } else if ("activity_log".equals(fieldName)) {
      // A non-array value, including JSON null, sets the list to null. An absent key leaves the
      // empty list that Business starts with.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Comment> collection1 = new ArrayList<Comment>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(commentMapper.parse(jsonParser));
        }
        instance.activity_log = collection1;
      } else {
        instance.activity_log = null;
      }
    } else if ("city".equals(fieldName)) {
      instance.city = jsonParser.getValueAsString(null);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("enabled".equals(fieldName)) {
      // enabled is a primitive boolean, so JSON null and other text read as false. true, a nonzero
      // integer or the string "true" read as true.
      instance.enabled = jsonParser.getValueAsBoolean();
    } else if ("files".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Image> collection1 = new ArrayList<Image>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(imageMapper.parse(jsonParser));
        }
        instance.files = collection1;
      } else {
        instance.files = null;
      }
    } else if ("latitude".equals(fieldName)) {
      instance.latitude = jsonParser.getValueAsString(null);
    } else if ("longitude".equals(fieldName)) {
      instance.longitude = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("rating".equals(fieldName)) {
      // Numbers arrive as their text, so a rating of 4 is stored as "4".
      instance.rating = jsonParser.getValueAsString(null);
    } else if ("sort_order".equals(fieldName)) {
      // A JSON null replaces the default "0" with null, while an absent key keeps "0".
      instance.sort_order = jsonParser.getValueAsString(null);
    } else if ("state".equals(fieldName)) {
      instance.state = jsonParser.getValueAsString(null);
    } else if ("street".equals(fieldName)) {
      instance.street = jsonParser.getValueAsString(null);
    } else if ("token".equals(fieldName)) {
      instance.token = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    } else if ("zip".equals(fieldName)) {
      instance.zip = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(Business object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.activity != null) {
      jsonGenerator.writeStringField("activity", object.activity);
    }
    List<Comment> collection1 = object.activity_log;
    // A null list omits the key and an empty one writes []. Null elements are left out of the
    // array.
    if (collection1 != null) {
      jsonGenerator.writeFieldName("activity_log");
      jsonGenerator.writeStartArray();
      for (Comment object1 : collection1) {
        if (object1 != null) {
          commentMapper.serialize(object1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.city != null) {
      jsonGenerator.writeStringField("city", object.city);
    }
    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }
      // Always written, since a primitive boolean has no unset state; a value parsed from JSON
      // null therefore comes back out as false.
      jsonGenerator.writeBooleanField("enabled", object.enabled);
    List<Image> collection2 = object.files;
    if (collection2 != null) {
      jsonGenerator.writeFieldName("files");
      jsonGenerator.writeStartArray();
      for (Image object2 : collection2) {
        if (object2 != null) {
          imageMapper.serialize(object2, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.latitude != null) {
      jsonGenerator.writeStringField("latitude", object.latitude);
    }
    if (object.longitude != null) {
      jsonGenerator.writeStringField("longitude", object.longitude);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.rating != null) {
      jsonGenerator.writeStringField("rating", object.rating);
    }
    if (object.sort_order != null) {
      jsonGenerator.writeStringField("sort_order", object.sort_order);
    }
    if (object.state != null) {
      jsonGenerator.writeStringField("state", object.state);
    }
    if (object.street != null) {
      jsonGenerator.writeStringField("street", object.street);
    }
    if (object.token != null) {
      jsonGenerator.writeStringField("token", object.token);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (object.zip != null) {
      jsonGenerator.writeStringField("zip", object.zip);
    }
    // Passes false so the BaseModel fields are written into this object before it is closed.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
