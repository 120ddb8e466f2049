/*
 * Converts BaseLocalModel to and from JSON with Jackson's streaming parser and generator. parse
 * walks one object token by token and hands each field to parseField, which copies only the seven
 * known keys into the model, and serialize writes the same keys back. The JSON key "id" maps to
 * the field m_id.
 */
package com.lorbefen.floatshuttle.data.base;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BaseLocalModel$$JsonObjectMapper extends JsonMapper<BaseLocalModel> {
    @Override
    public BaseLocalModel parse(JsonParser jsonParser) throws IOException {
        BaseLocalModel object = new BaseLocalModel();
        // A fresh parser has no current token, so it is advanced once onto the opening brace.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any other input, such as a JSON null or an array, is skipped whole and yields null
        // rather than a model.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            // Skips the subtree of an object or array value that parseField did not read, such as
            // one under an unknown key, so the next nextToken lands on the following field name.
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(BaseLocalModel object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("added_at".equals(fieldName)) {
            // getValueAsLong gives 0 for values it cannot convert, such as a JSON null.
            object.added_at = jsonParser.getValueAsLong();
        } else if ("changed_at".equals(fieldName)) {
            object.changed_at = jsonParser.getValueAsLong();
        } else if ("created_at".equals(fieldName)) {
            object.created_at = jsonParser.getValueAsLong();
        } else if ("local_id".equals(fieldName)) {
            object.local_id = jsonParser.getValueAsString(null);
        } else if ("id".equals(fieldName)) {
            object.m_id = jsonParser.getValueAsString(null);
        } else if ("status".equals(fieldName)) {
            object.status = jsonParser.getValueAsInt();
        } else if ("updated_at".equals(fieldName)) {
            object.updated_at = jsonParser.getValueAsLong();
        }
    }

    @Override
    public void serialize(BaseLocalModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        jsonGenerator.writeNumberField("added_at", object.added_at);
        jsonGenerator.writeNumberField("changed_at", object.changed_at);
        jsonGenerator.writeNumberField("created_at", object.created_at);
        // Null strings are left out, while every numeric field is written even when it is 0.
        if (object.local_id != null) {
            jsonGenerator.writeStringField("local_id", object.local_id);
        }
        if (object.m_id != null) {
            jsonGenerator.writeStringField("id", object.m_id);
        }
        jsonGenerator.writeNumberField("status", object.status);
        jsonGenerator.writeNumberField("updated_at", object.updated_at);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
