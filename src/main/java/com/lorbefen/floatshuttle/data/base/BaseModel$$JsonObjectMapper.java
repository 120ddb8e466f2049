/*
 * Reads and writes the JSON form of BaseModel with Jackson's streaming API, mapping the key "id"
 * to m_id and "status" to status. Every other key is skipped, nested values included, so the model
 * keeps its defaults for those fields.
 */
package com.lorbefen.floatshuttle.data.base;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BaseModel$$JsonObjectMapper extends JsonMapper<BaseModel> {
    @Override
    public BaseModel parse(JsonParser jsonParser) throws IOException {
        BaseModel object = new BaseModel();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object input, such as null or an array, returns null rather than an empty model.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(BaseModel object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("id".equals(fieldName)) {
            object.m_id = jsonParser.getValueAsString(null);
        } else if ("status".equals(fieldName)) {
            // getValueAsInt gives 0 when the value cannot be read as a number.
            object.status = jsonParser.getValueAsInt();
        }
    }

    @Override
    public void serialize(BaseModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // A null id is left out of the output, while status is written even when it is 0.
        if (object.m_id != null) {
            jsonGenerator.writeStringField("id", object.m_id);
        }
        jsonGenerator.writeNumberField("status", object.status);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
