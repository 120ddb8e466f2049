/*
 * Maps a NewsComment to and from JSON, including a nested user object that the User mapper
 * handles. parse reads key by key, delegating the "user" value to the User mapper and any unknown
 * key to the BaseModel mapper. serialize writes the two timestamps unconditionally and the other
 * fields only when non-null. It writes the user as a nested object, then the base fields in the
 * same object.
 */
package com.lorbefen.floatshuttle.data.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.lorbefen.floatshuttle.data.base.BaseModel;

import java.io.IOException;

public final class NewsComment$$JsonObjectMapper extends JsonMapper<NewsComment> {
  private static final JsonMapper<BaseModel> parentObjectMapper = LoganSquare.mapperFor(BaseModel.class);
  /**
   * Static, so one instance is shared by every call for the nested "user" value.
   */
  private static final JsonMapper<User> COM_LORBEFEN_FLOATSHUTTLE_DATA_MODEL_USER__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.class);

  @Override
  public NewsComment parse(JsonParser jsonParser) throws IOException {
    NewsComment instance = new NewsComment();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For fields other than "user", this skips any nested value left unread, so the next turn
      // starts on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(NewsComment instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("comment".equals(fieldName)) {
      instance.comment = jsonParser.getValueAsString(null);
    } else if ("created_at".equals(fieldName)) {
      // getValueAsLong yields 0 for a JSON null or a value it cannot convert, so a missing or bad
      // timestamp reads as 0; a numeric string such as "1500" becomes 1500.
      instance.created_at = jsonParser.getValueAsLong();
    } else if ("news_id".equals(fieldName)) {
      instance.news_id = jsonParser.getValueAsString(null);
    } else if ("updated_at".equals(fieldName)) {
      instance.updated_at = jsonParser.getValueAsLong();
    } else if ("user".equals(fieldName)) {
      // The parser is already on the value token, so the nested mapper starts from it.
      instance.user = COM_LORBEFEN_FLOATSHUTTLE_DATA_MODEL_USER__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("user_id".equals(fieldName)) {
      instance.user_id = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(NewsComment object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.comment != null) {
      jsonGenerator.writeStringField("comment", object.comment);
    }
    // Primitive longs have no null state, so both timestamps are always written, as 0 when never
    // set.
    jsonGenerator.writeNumberField("created_at", object.created_at);
    if (object.news_id != null) {
      jsonGenerator.writeStringField("news_id", object.news_id);
    }
    jsonGenerator.writeNumberField("updated_at", object.updated_at);
    if (object.user != null) {
      // The field name goes out first; the User mapper is passed true, so it writes a complete
      // object with its own braces.
      jsonGenerator.writeFieldName("user");
      COM_LORBEFEN_FLOATSHUTTLE_DATA_MODEL_USER__JSONOBJECTMAPPER.serialize(object.user, jsonGenerator, true);
    }
    if (object.user_id != null) {
      jsonGenerator.writeStringField("user_id", object.user_id);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
