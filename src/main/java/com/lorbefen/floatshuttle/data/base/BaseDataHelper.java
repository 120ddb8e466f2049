/*
 * Base data layer that sends HTTP requests through AndroidNetworking, checks the JSON envelope of
 * each reply, parses list payloads with LoganSquare into the subclass's model type, and reports
 * results to registered listeners. There are two request styles. The OnResponseListener-based
 * methods hand the raw reply or an error string straight to the caller. The action/index-based
 * methods route replies into the deal* methods, which update the shared ITEMS, MORE_ITEMS and
 * noMoreData state and then call notifyActionCompleted. The action code and index given to a
 * request reach every listener's onLoaded unchanged, so callers tell replies apart by them.
 */
package com.lorbefen.floatshuttle.data.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.StringRequestListener;
import com.bluelinelabs.logansquare.LoganSquare;
import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.ui._base.BaseActivity;
import com.lorbefen.floatshuttle.ui._base.BaseFragment;
import com.lorbefen.floatshuttle.utils.Common;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseDataHelper {
    /**
     * Action codes passed as the action argument of the request methods and returned unchanged in
     * listener callbacks; dealResponseObject and dealResponseArray act only on REQUEST_LIST and
     * REQUEST_LIST_MORE, and the other codes just pass through.
     */
    public static final int REQUEST_LIST = 1001;
    public static final int REQUEST_LIST_MORE = 1002;
    /**
     * Page size that marks the end of the data: a parsed page with fewer items than this sets
     * noMoreData.
     */
    public static final int REQUEST_LIMIT = 20;

    public static final int REQUEST_ITEM = 1003;
    public static final int REQUEST_CREATE = 1004;
    public static final int REQUEST_EDIT = 1005;
    public static final int REQUEST_DELETE = 1006;
    public static final int REQUEST_DELETE_ALL = 1007;

    /**
     * Accumulated list: REQUEST_LIST replaces its contents, while REQUEST_LIST_MORE, insertItems
     * and addItem append to it.
     */
    public List<BaseModel> ITEMS = new ArrayList<>();
    /**
     * Keyed by the model's ID as a string; in this class only addItem fills it, so items parsed
     * from a reply are not in it.
     */
    public Map<String, BaseModel> ITEM_MAP = new HashMap<>();
    /**
     * Holds the items added by the latest REQUEST_LIST_MORE page, plus any from insertItems or
     * addItem, so a list view can append just those.
     */
    public List<BaseModel> MORE_ITEMS = new ArrayList<>();
    public BaseModel ITEM;
    public int totalCountFromServer = 0;
    /**
     * Set from page sizes in dealResponseObject and dealResponseArray; a REQUEST_LIST reply can
     * clear it again, but a REQUEST_LIST_MORE reply can only set it.
     */
    public boolean noMoreData = false;
    private boolean isLoading = false;
    protected Context mContext;

    // Notify data
    protected ArrayList<OnDataListener> mDataListeners = new ArrayList<>();

    /**
     * Model type that LoganSquare parses reply items into; every parsing path in this class
     * depends on it.
     */
    protected abstract Class getModelClass();

    /**
     * Returning null, as here, makes getData do nothing, so subclasses that load lists must
     * override it.
     */
    protected String getApiUrl() {
        return null;
    }

    /**
     * Sent as query parameters by getData; the default is an empty map.
     */
    protected Map<String, String> getParams() {
        return new HashMap<>();
    }

    public void setContext(Context context) {
        mContext = context;
    }

    // Listing
    public void getData() {
        if (isLoading) return;
        if (getApiUrl() == null) return;
        // Index 0 travels with the reply to listeners; the reply goes through dealResponse, so the
        // list payload must sit under data.data with status 1.
        getRequestJSONObject(REQUEST_LIST, getApiUrl(), getParams(), 0);
    }

    /**
     * Uses List.indexOf and therefore BaseModel's equals, unlike indexOfItem, which compares IDs.
     */
    public int getIndexOfItem(BaseModel item) {
        return ITEMS.indexOf(item);
    }

    /**
     * Callback style: on success the JSONObject reaches listener.onResponse with no envelope
     * check, and handleRequest can then unwrap the ok/data/error envelope. Failures are reduced to
     * a message by handleError.
     */
    public void getRequest(final String url, final Map<String, String> params, final OnResponseListener listener) {
        AndroidNetworking.get(url)
                .addQueryParameter(params)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        listener.onResponse(response);
                    }

                    @Override
                    public void onError(ANError anError) {
                        Log.e("Network_error - url: ", url);
                        Log.e("Network_error - param: ", String.valueOf(params));
                        handleError(anError, listener);
                    }
                });
    }


    /**
     * Same as getRequest but delivers the raw body string, leaving all parsing to the listener.
     */
    public void getRequestString(final String url, final Map<String, String> params, final OnResponseListener listener) {
        AndroidNetworking.get(url)
                .addQueryParameter(params)
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        listener.onResponse(response);

                    }

                    @Override
                    public void onError(ANError anError) {
                        Log.e("Network_error - url: ", url);
                        Log.e("Network_error - param: ", String.valueOf(params));
                        handleError(anError, listener);
                    }
                });
    }

    /**
     * Same as getRequest for replies whose top level is a JSON array.
     */
    public void getRequestJSONArray(final String url, final Map<String, String> params, final OnResponseListener listener) {
        AndroidNetworking.get(url)
                .addQueryParameter(params)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        listener.onResponse(response);
                    }

                    @Override
                    public void onError(ANError anError) {
                        Log.e("Network_error - url: ", url);
                        Log.e("Network_error - param: ", params.toString());
                        handleError(anError, listener);
                    }
                });
    }

    /**
     * POST counterpart of getRequest: the parameters go in the form body rather than the query
     * string.
     */
    public void postRequest(final String url, final Map<String, String> params, final OnResponseListener listener) {
        AndroidNetworking.post(url)
                .addBodyParameter(params)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("Network_error - url: ", url);
                        Log.e("Network_error - param: ", params.toString());
                        listener.onResponse(response);
                    }

                    @Override
                    public void onError(ANError anError) {
                        Log.e("Network_error - url: ", url);
                        Log.e("Network_error - param: ", params.toString());
                        handleError(anError, listener);
                    }
                });
    }

    /**
     * Action style: a reply goes to dealResponse, which checks the status envelope and updates the
     * lists. A transport failure is reported to all listeners as the msg_network_error string
     * resource, with the same action and index.
     */
    public void getRequestJSONObject(final int action, final String url, final Map<String, String> params, final int index) {
        AndroidNetworking.get(url)
                .addQueryParameter(params)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dealResponse(action, index, response);
                    }

                    @Override
                    public void onError(ANError anError) {
                        Log.e("Network_error - url: ", url);
                        Log.e("Network_error - param: ", String.valueOf(params));
                        notifyActionCompleted(action, index, R.string.msg_network_error);
                    }
                });
    }

    /**
     * Like getRequestJSONObject, but for replies using the code/data envelope handled by
     * dealNodeResponse.
     */
    public void getNodeRequestJSONObject(final int action, final String url, final Map<String, String> params, final int index) {
        AndroidNetworking.get(url)
                .addQueryParameter(params)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dealNodeResponse(action, index, response);
                    }

                    @Override
                    public void onError(ANError anError) {
                        Log.e("Network_error - url: ", url);
                        Log.e("Network_error - param: ", params.toString());
                        notifyActionCompleted(action, index, R.string.msg_network_error);
                    }
                });
    }

    /**
     * For replies read as text; dealStringResponse parses the body itself and expects a boolean
     * status.
     */
    public void getRequestString(final int action, final String url, final Map<String, String> params, final int index) {
        AndroidNetworking.get(url)
                .addQueryParameter(params)
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        dealStringResponse(action, index, response);
                    }

                    @Override
                    public void onError(ANError anError) {
                        Log.e("Network_error - url: ", url);
                        Log.e("Network_error - param: ", params.toString());
                        notifyActionCompleted(action, index, R.string.msg_network_error);
                    }
                });
    }

    /**
     * For replies whose top level is a bare array; dealResponseArray has no envelope check and
     * treats any array as a successful page.
     */
    public void getRequestJSONArray(final int action, final String url, final Map<String, String> params, final int index) {
        AndroidNetworking.get(url)
                .addQueryParameter(params)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        dealResponseArray(action, index, response);
                    }

                    @Override
                    public void onError(ANError anError) {
                        Log.e("Network_error - url: ", url);
                        Log.e("Network_error - param: ", params.toString());
                        notifyActionCompleted(action, index, R.string.msg_network_error);
                    }
                });
    }

    /**
     * POST variant of getRequestJSONObject, with the parameters in the form body.
     */
    public void postRequestJSONObject(final int action, final String url, final Map<String, String> params, final int index) {
        AndroidNetworking.post(url)
                .addBodyParameter(params)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dealResponse(action, index, response);
                    }

                    @Override
                    public void onError(ANError anError) {
                        Log.e("Network_error - url: ", url);
                        Log.e("Network_error - param: ", params.toString());
                        notifyActionCompleted(action, index, R.string.msg_network_error);
                    }
                });
    }

    /**
     * POST variant of getRequestJSONArray, with the parameters in the form body.
     */
    public void postRequestJSONArray(final int action, final String url, final Map<String, String> params, final int index) {
        AndroidNetworking.post(url)
                .addBodyParameter(params)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        dealResponseArray(action, index, response);
                    }

                    @Override
                    public void onError(ANError anError) {
                        Log.e("Network_error - url: ", url);
                        Log.e("Network_error - param: ", params.toString());
                        notifyActionCompleted(action, index, R.string.msg_network_error);
                    }
                });
    }

    /**
     * Sends a JSON array as the request body instead of form fields; the error log here has no
     * parameter line.
     */
    public void postJSONArrayRequestJSONObject(final int action, final String url, final JSONArray params, final int index) {
        AndroidNetworking.post(url)
                .addJSONArrayBody(params)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dealResponse(action, index, response);
                    }

                    @Override
                    public void onError(ANError anError) {
                        Log.e("Network_error - url: ", url);
                        notifyActionCompleted(action, index, R.string.msg_network_error);
                    }
                });
    }

    /**
     * Multipart upload: params become text parts and each entry in files becomes a file part under
     * its key; the reply is handled like getRequestJSONObject.
     */
    public void uploadFile(final int action, final String url, final Map<String, String> params, final Map<String, File> files, final int index) {
        AndroidNetworking.upload(url)
                .addMultipartParameter(params)
                .addMultipartFile(files)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dealResponse(action, index, response);
                    }

                    @Override
                    public void onError(ANError anError) {
                        Log.e("Network_error - url: ", url);
                        Log.e("Network_error - param: ", params.toString());
                        notifyActionCompleted(action, index, R.string.msg_network_error);
                    }
                });
    }

    /**
     * Unwraps the envelope used with the callback-style requests. An ok value of 1 passes the data
     * object to onResponse, and any other value passes the error string to onError. A missing key
     * or a data value that is not an object throws JSONException, which becomes a generic
     * parse-error message.
     */
    public void handleRequest(JSONObject response, OnResponseListener listener) {
        try {
            if (response.getInt("ok") == 1) {
                listener.onResponse(response.getJSONObject("data"));
            } else {
                String msg = response.getString("error");
                if (msg != null) {
                    listener.onError(msg);
                } else {
                    listener.onError("Failed, please contact us");
                }
            }
        } catch (JSONException e) {
            listener.onError("Json parse error, please contact us");
            e.printStackTrace();
        }
    }

    /**
     * Expects an error body shaped as {"error":{"message":...}} and passes that message on. An
     * empty body, or one that does not match, falls back to a generic network-error text, so
     * onError is called exactly once on every path.
     */
    public void handleError(ANError anError, OnResponseListener listener) {
        String errorStr = anError.getErrorBody();
        if (!TextUtils.isEmpty(errorStr)) {
            try {
                JSONObject errorJson = new JSONObject(errorStr);
                listener.onError(errorJson.getJSONObject("error").getString("message"));
            } catch (JSONException e) {
                e.printStackTrace();
                listener.onError("Network error, please contact us");
            }
        } else {
            listener.onError("Network error, please contact us");
        }
    }

    /**
     * Envelope with an integer status: 1 means success, the payload is parsed by
     * dealResponseObject, and listeners get msgId 0. Any other value sends the message string to
     * listeners. Parse failures, including a missing message key, are reported as msg_json_error.
     */
    public void dealResponse(int action, int index, JSONObject response) {
        try {
            int isOk = Common.getJSONIntWithKey(response, "status");
            if (isOk == 1) {
                dealResponseObject(action, index, response);
                // Listeners are notified only after the lists are updated, so they can read ITEMS
                // inside onLoaded.
                notifyActionCompleted(action, index, 0);
            } else {
                String msg = response.getString("message");
                if (msg != null) {
                    notifyActionCompleted(action, index, msg);
                } else {
                    notifyActionCompleted(action, index, R.string.msg_no_result);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            notifyActionCompleted(action, index, R.string.msg_json_error);
        } catch (IOException e) {
            e.printStackTrace();
            notifyActionCompleted(action, index, R.string.msg_json_error);
        }
    }

    /**
     * Same flow as dealResponse, but the body is parsed here and status must be a JSON boolean or
     * the text true/false. A number such as 1 makes getBoolean throw, and the reply is reported as
     * msg_json_error.
     */
    public void dealStringResponse(int action, int index, String responseString) {
        try {
            JSONObject response = new JSONObject(responseString);
            boolean isOk = response.getBoolean("status");
            if (isOk) {
                dealResponseObject(action, index, response);
                notifyActionCompleted(action, index, 0);
            } else {
                String msg = response.getString("message");
                if (msg != null) {
                    notifyActionCompleted(action, index, msg);
                } else {
                    notifyActionCompleted(action, index, R.string.msg_no_result);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            notifyActionCompleted(action, index, R.string.msg_json_error);
        } catch (IOException e) {
            e.printStackTrace();
            notifyActionCompleted(action, index, R.string.msg_json_error);
        }
    }

    /**
     * Variant for the code/data envelope: code 1 is success; otherwise the data field is read as
     * the error text, and getString converts a non-string data value to its text form.
     */
    public void dealNodeResponse(int action, int index, JSONObject response) {
        try {
            int status = response.getInt("code");
            if (status == 1) {
                dealResponseObject(action, index, response);
                notifyActionCompleted(action, index, 0);
            } else {
                String msg = response.getString("data");
                if (msg != null) {
                    notifyActionCompleted(action, index, msg);
                } else {
                    notifyActionCompleted(action, index, R.string.msg_no_result);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            notifyActionCompleted(action, index, R.string.msg_json_error);
        } catch (IOException e) {
            e.printStackTrace();
            notifyActionCompleted(action, index, R.string.msg_json_error);
        }
    }

    /**
     * Parses the list payload according to the action; any other action leaves all state
     * unchanged. The two list actions read different paths: REQUEST_LIST reads the array string at
     * data.data, and REQUEST_LIST_MORE reads the top-level data.
     */
    public void dealResponseObject(int action, int index, JSONObject response)
            throws JSONException, IOException {
        List<BaseModel> loadedItems;
        switch (action) {
            case REQUEST_LIST:
                clearItems();
                loadedItems = LoganSquare.parseList(response.getJSONObject("data").getString
                        ("data"), getModelClass());
                ITEMS.addAll(loadedItems);
                // A page shorter than REQUEST_LIMIT is taken as the last one. A first page sets
                // noMoreData from itself alone: 20 items clear it, while 7 set it.
                noMoreData = loadedItems.size() < REQUEST_LIMIT;

                break;
            case REQUEST_LIST_MORE:
                // MORE_ITEMS is emptied first so it holds only this page, while ITEMS keeps
                // growing.
                MORE_ITEMS.clear();
                loadedItems = LoganSquare.parseList(response.getString("data"), getModelClass());
                ITEMS.addAll(loadedItems);
                MORE_ITEMS.addAll(loadedItems);
                // A full page leaves noMoreData as it was. Example: pages of 20 and then 5 set it
                // on the second page, and only a later REQUEST_LIST of 20 clears it.
                if (loadedItems.size() < REQUEST_LIMIT) noMoreData = true;
            default:
                break;
        }
    }

    /**
     * Applies the same list handling as dealResponseObject to a bare array reply, which is
     * re-serialized with toString so LoganSquare can parse it. Success is reported with msgId 0
     * even for an action that changes nothing.
     */
    public void dealResponseArray(int action, int index, JSONArray response) {
        try {
            List<BaseModel> loadedItems;
            switch (action) {
                case REQUEST_LIST:
                    clearItems();
                    loadedItems = LoganSquare.parseList(response.toString(), getModelClass());
                    ITEMS.addAll(loadedItems);
                    noMoreData = loadedItems.size() < REQUEST_LIMIT;

                    break;
                case REQUEST_LIST_MORE:
                    MORE_ITEMS.clear();
                    loadedItems = LoganSquare.parseList(response.toString(), getModelClass());
                    ITEMS.addAll(loadedItems);
                    MORE_ITEMS.addAll(loadedItems);
                    if (loadedItems.size() < REQUEST_LIMIT) noMoreData = true;
                default:
                    break;
            }
            notifyActionCompleted(action, index, 0);
        } catch (IOException e) {
            e.printStackTrace();
            notifyActionCompleted(action, index, R.string.msg_json_error);
        }
    }

    /**
     * Appends to ITEMS and MORE_ITEMS without clearing them or touching noMoreData; the string
     * must be a JSON array of the model type.
     */
    public void insertItems(String data) throws IOException, JSONException {
        List<BaseModel> loadedItems = LoganSquare.parseList(data, getModelClass());
        ITEMS.addAll(loadedItems);
        MORE_ITEMS.addAll(loadedItems);
    }

    /**
     * Leaves ITEM_MAP and noMoreData as they are.
     */
    public void clearItems() {
        ITEMS.clear();
        MORE_ITEMS.clear();
    }

    /**
     * Adds the item to both lists and to ITEM_MAP; appending an empty string to a null ID gives
     * the key "null".
     */
    public void addItem(BaseModel item) {
        ITEMS.add(item);
        MORE_ITEMS.add(item);
        ITEM_MAP.put(item.getID() + "", item);
    }

    /**
     * Matches by ID through indexOfItem and replaces the item in place, keeping its position; with
     * no match the item goes to the end. MORE_ITEMS and ITEM_MAP are not updated here.
     */
    public void addOrUpdate(BaseModel item) {
        int index = indexOfItem(item);
        if (index > -1) {
            ITEMS.remove(index);
            ITEMS.add(index, item);
        } else {
            ITEMS.add(item);
        }
    }

    /**
     * Subclasses can override this to change what counts as the same item for indexOfItem.
     */
    public String getModelId(BaseModel model) {
        return model.getID();
    }

    /**
     * Linear scan that returns the first position whose ID equals the given item's, or -1.
     */
    public int indexOfItem(BaseModel item) {
        for (int i = 0; i < ITEMS.size(); i++) {
            if (getModelId(ITEMS.get(i)).equals(getModelId(item))) {
                return i;
            }
        }
        return -1;
    }

    // Notify properly
    public void addListener(OnDataListener listener) {
        // Deduplicates by equals, so the same listener is never added twice and is notified once
        // per event.
        int index = mDataListeners.indexOf(listener);
        if (index == -1) {
            mDataListeners.add(listener);
        }
    }

    public void removeListener(OnDataListener listener) {
        int index = mDataListeners.indexOf(listener);
        if (index > -1) {
            mDataListeners.remove(index);
        }
    }

    /**
     * Integer form: msgId is a string resource id, or 0 on success. Listeners are called in
     * registration order, and null entries are skipped by the instanceof test.
     */
    public void notifyActionCompleted(int action, int index, int msgId) {
        for (int i = 0; i < mDataListeners.size(); i++) {
            BaseDataHelper.OnDataListener listener = mDataListeners.get(i);
            if (listener instanceof OnDataListener) {
                listener.onLoaded(this, action, index, msgId);
            }
        }
    }

    /**
     * String form, used when the server supplied its own error text.
     */
    public void notifyActionCompleted(int action, int index, String msg) {
        for (int i = 0; i < mDataListeners.size(); i++) {
            BaseDataHelper.OnDataListener listener = mDataListeners.get(i);
            if (listener instanceof OnDataListener) {
                listener.onLoaded(this, action, index, msg);
            }
        }
    }

    /**
     * Hands a parsed object with a caller-chosen id to each listener's onDataParsed.
     */
    protected void notifyParsedData(Object object, int id) {
        for (int i = 0; i < mDataListeners.size(); i++) {
            BaseDataHelper.OnDataListener listener = mDataListeners.get(i);
            if (listener instanceof OnDataListener) {
                listener.onDataParsed(object, id);
            }
        }
    }

    /**
     * Only listeners that are BaseActivity or BaseFragment instances receive progress, and the
     * float is truncated, so 42.9 becomes 42.
     */
    protected void notifyActionProgress(float progress) {
        for (int i = 0; i < mDataListeners.size(); i++) {
            BaseDataHelper.OnDataListener listener = mDataListeners.get(i);
            if (listener instanceof BaseActivity) {
                BaseActivity activity = (BaseActivity) listener;
                activity.setProgressDialogProgress((int) progress);
            }
            if (listener instanceof BaseFragment) {
                BaseFragment fragment = (BaseFragment) listener;
                fragment.setProgressDialogProgress((int) progress);
            }
        }
    }

    /**
     * Both onLoaded forms carry the action and index given to the request; the int form is used
     * for success (0) and resource-id messages.
     */
    public interface OnDataListener {
        void onLoaded(BaseDataHelper dataHelper, int action, int index, int msgId);

        void onLoaded(BaseDataHelper dataHelper, int action, int index, String msg);

        void onDataParsed(Object object, int id);
    }

    /**
     * Callback for the request methods that bypass the deal* processing.
     */
    public interface OnResponseListener {
        void onResponse(Object response);

        void onError(String errorMsg);
    }

    /**
     * Removes only the first item with a matching ID and returns at once, so the for-each loop
     * never continues over the changed list. With no match, nothing is removed and no listener is
     * told. When isAnounce is set, listeners get REQUEST_DELETE with index -1 and msgId 0.
     */
    public void deleteItem(String id, boolean isAnounce) {
        for (BaseModel item: ITEMS) {
            if (item.getID().equals(id)) {
                ITEMS.remove(item);
                if (isAnounce) {
                    notifyActionCompleted(REQUEST_DELETE, -1, 0);
                }
                return;
            }
        }
    }
}
