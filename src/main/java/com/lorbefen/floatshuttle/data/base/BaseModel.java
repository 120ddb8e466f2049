package com.lorbefen.floatshuttle.data.base;

import android.text.TextUtils;

import com.lorbefen.floatshuttle.utils.Common;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serializable base for server-side models that holds the server id and a status. Both are filled
 * from a JSONObject through Common's helpers, either at construction or later by updateWithJSON,
 * and a helper joins address parts.
 */
public class BaseModel implements Serializable {

    public String m_id;
    public int status;

    public BaseModel() {
    }

    public BaseModel(JSONObject jsonObject) throws JSONException {
        this.m_id = Common.getJSONStringWithKey(jsonObject, "id");
        this.status = Common.getJSONIntWithKey(jsonObject, "status");
    }

    public void updateWithJSON(JSONObject jsonObject) throws JSONException {
        this.m_id = Common.getJSONStringWithKey(jsonObject, "id");
        this.status = Common.getJSONIntWithKey(jsonObject, "status");
    }

    public String getID() {
        return m_id;
    }

    public void setID(String id) {
        this.m_id = id;
    }

    /**
     * Appends newString after ", " and skips empty parts: ("Main St", "Springfield") gives "Main
     * St, Springfield", (null, "Springfield") gives "Springfield", and ("Main St", "") returns
     * "Main St" unchanged.
     */
    public String addAddressNode(String currentAddress, String newString) {
        if (TextUtils.isEmpty(currentAddress)) {
            if (!TextUtils.isEmpty(newString)) {
                currentAddress = newString;
            }
        } else {
            if (!TextUtils.isEmpty(newString)) {
                currentAddress += ", " + newString;
            }
        }
        return currentAddress;
    }
}
