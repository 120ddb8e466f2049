/*
 * Converts AirportMD objects to and from JSON with LoganSquare, using Jackson's streaming parser
 * and generator. parse walks one JSON object key by key and hands each value to parseField.
 * parseField fills the matching field, builds list fields element by element through the Plane,
 * Image, Business and Comment mappers, and passes unknown keys to the BaseModel mapper. serialize
 * writes the non-null fields in alphabetical key order, then lets the BaseModel mapper append its
 * own fields into the same object.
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

public final class AirportMD$$JsonObjectMapper extends JsonMapper<AirportMD> {
	/**
	 * Each mapper is fetched once from LoganSquare and shared by every call. The parent mapper
	 * handles the fields that BaseModel declares.
	 */
	private static final JsonMapper<BaseModel> parentObjectMapper = LoganSquare.mapperFor(BaseModel.class);
	private static final JsonMapper<Plane> planeMapper = LoganSquare.mapperFor(Plane.class);
	private static final JsonMapper<Image> imageMapper = LoganSquare.mapperFor(Image.class);
	private static final JsonMapper<Business> businessMapper = LoganSquare.mapperFor(Business.class);
	private static final JsonMapper<Comment> commentMapper = LoganSquare.mapperFor(Comment.class);

  @Override
  public AirportMD parse(JsonParser jsonParser) throws IOException {
    AirportMD instance = new AirportMD();
    // A fresh parser has no current token yet, so one is read first. When this is called for a
    // nested value, the parser already sits on that value and nothing is consumed here.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object returns null after its contents are skipped. This is how a JSON null
    // inside a list becomes a null entry: [null, {...}] gives a two-element list whose first
    // element is null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left the parser on an object or array it did not read, this jumps to the
      // matching end. After a list has been consumed, the parser sits on END_ARRAY and nothing is
      // skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AirportMD instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("activity_log".equals(fieldName)) {
      // Only a JSON array fills the list. JSON null or any other value sets the field to null,
      // replacing the empty list that AirportMD starts with. A missing key leaves that empty list
      // in place.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Comment> collection1 = new ArrayList<Comment>();
        // Each nextToken lands on an element's START_OBJECT, and the Comment mapper reads up to
        // that element's END_OBJECT.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(commentMapper.parse(jsonParser));
        }
        instance.activity_log = collection1;
      } else {
        instance.activity_log = null;
      }
    } else if ("businesses".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Business> collection1 = new ArrayList<Business>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(businessMapper.parse(jsonParser));
        }
        instance.businesses = collection1;
      } else {
        instance.businesses = null;
      }
    } else if ("city".equals(fieldName)) {
      // String fields get null for JSON null and for nested objects or arrays; any other scalar is
      // stored as its text.
      instance.city = jsonParser.getValueAsString(null);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("enabled".equals(fieldName)) {
      // A JSON null keeps enabled null, so serialize can omit it. Other tokens go through
      // getValueAsBoolean, which gives true for true, a nonzero integer or the string "true", and
      // false for other values.
      instance.enabled = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (jsonParser.getValueAsBoolean()) : null;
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
      // Numeric coordinates are kept as text, so 41.5 is stored as "41.5", and getLat parses it
      // back later.
      instance.latitude = jsonParser.getValueAsString(null);
    } else if ("longitude".equals(fieldName)) {
      instance.longitude = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("planes".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Plane> collection1 = new ArrayList<Plane>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(planeMapper.parse(jsonParser));
        }
        instance.planes = collection1;
      } else {
        instance.planes = null;
      }
    } else if ("rating".equals(fieldName)) {
      instance.rating = jsonParser.getValueAsString(null);
    } else if ("state".equals(fieldName)) {
      instance.state = jsonParser.getValueAsString(null);
    } else if ("street".equals(fieldName)) {
      instance.street = jsonParser.getValueAsString(null);
    } else if ("token".equals(fieldName)) {
      instance.token = jsonParser.getValueAsString(null);
    } else if ("zip".equals(fieldName)) {
      instance.zip = jsonParser.getValueAsString(null);
    } else {
      // Keys not matched above go to the BaseModel mapper; anything it leaves unread is skipped by
      // the loop in parse.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(AirportMD object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // writeStartAndEnd is false when another mapper writes these fields inside an object it has
    // already opened, as this method itself does for BaseModel below.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<Comment> collection1 = object.activity_log;
    // A null list omits the key entirely, while an empty list writes []. Null elements are
    // dropped, so parsing the output back gives a list without them.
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
    List<Business> collection2 = object.businesses;
    if (collection2 != null) {
      jsonGenerator.writeFieldName("businesses");
      jsonGenerator.writeStartArray();
      for (Business object2 : collection2) {
        if (object2 != null) {
          businessMapper.serialize(object2, jsonGenerator, true);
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
    // The key is written only when enabled was set, which matches how parse keeps a JSON null as
    // null.
    if (object.enabled != null) {
      jsonGenerator.writeBooleanField("enabled", object.enabled);
    }
    List<Image> collection3 = object.files;
    if (collection3 != null) {
      jsonGenerator.writeFieldName("files");
      jsonGenerator.writeStartArray();
      for (Image object3 : collection3) {
        if (object3 != null) {
          imageMapper.serialize(object3, jsonGenerator, true);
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
    List<Plane> collection4 = object.planes;
    if (collection4 != null) {
      jsonGenerator.writeFieldName("planes");
      jsonGenerator.writeStartArray();
      for (Plane object4 : collection4) {
        if (object4 != null) {
          planeMapper.serialize(object4, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.rating != null) {
      jsonGenerator.writeStringField("rating", object.rating);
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
    if (object.zip != null) {
      jsonGenerator.writeStringField("zip", object.zip);
    }
    // Called with false so the BaseModel fields land inside the object opened above, before it is
    // closed.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
