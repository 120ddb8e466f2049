/*
 * Keeps a local Sugar ORM database copy of a server list and reconciles the two. syncList reloads
 * localItems from the database and, when getApiUrl is non-null, requests the list. The
 * REQUEST_LIST reply reaches dealResponseObject, which merges each element by ID or local ID and
 * records it in newlyUpdatedOrAddedItems. About a second later, deleteUnchangedItems deletes every
 * stored item missing from that set and ACTION_LOAD is sent. The ACTION_* events reach only
 * OnLocalDataListener instances, through onUpdatedLocalData, separately from the onLoaded calls
 * the base class makes.
 */
package com.lorbefen.floatshuttle.data.base;

import android.os.Handler;
import android.os.Message;

import com.bluelinelabs.logansquare.LoganSquare;
import com.orm.SugarRecord;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseLocalDataHelper extends BaseDataHelper {
    private static String TAG = "BaseLocalHelper";

    /**
     * Cache of everything stored for the model type, refreshed from the database by getItems and
     * syncList.
     */
    public ArrayList<BaseLocalModel> localItems = new ArrayList<>();
    /**
     * Items seen in the latest sync; deleteUnchangedItems keeps only stored items whose ID appears
     * here.
     */
    public ArrayList<BaseLocalModel> newlyUpdatedOrAddedItems = new ArrayList<>();

    /**
     * Stops syncList from sending a second list request; it is cleared when dealResponseObject
     * handles a REQUEST_LIST reply.
     */
    protected boolean isSynchronizing = false;

    public static final int ACTION_LOAD = 2001;
    public static final int ACTION_CREATE = 2002;
    public static final int ACTION_UPDATE = 2003;
    public static final int ACTION_DELETE = 2004;
    public static final int ACTION_DELETE_ALL = 2005;
    public static final int ACTION_DOWNLOADED = 2006;

    /**
     * Runs syncList during construction, so subclass overrides of getModelClass, getApiUrl and
     * getParams are called before the subclass's own constructor body.
     */
    protected BaseLocalDataHelper() {
        TAG = getClass().getSimpleName();
        syncList();
    }

    /**
     * Items with a null ID are skipped, so a null id never matches.
     */
    public BaseLocalModel getItem(String id) {
        for(BaseLocalModel item: localItems) {
            if (item.getID() != null && item.getID().equals(id)) {
                return item;
            }
        }
        return null;
    }

    public BaseLocalModel getItemWithLocalID(String localId) {
        for(BaseLocalModel item: localItems) {
            if (item.getLocalID() != null && item.getLocalID().equals(localId)) {
                return item;
            }
        }
        return null;
    }

    protected String getID(BaseLocalModel item) {
        return item.getID();
    }

    /**
     * Parses one server object into the model type and merges it, first by ID and then by local
     * ID, copying the new values into the stored record. Only when neither matches is the item
     * initialised, saved and added to localItems. The parsed instance is returned in every case,
     * not the stored record.
     */
    protected BaseLocalModel createOrUpdateItem(JSONObject jsonProject) throws JSONException, IOException {
        BaseLocalModel item = (BaseLocalModel)LoganSquare.parse(jsonProject.toString(), getModelClass());
        BaseLocalModel oldItem = getItem(item.getID());
        if (oldItem != null) {
            oldItem.copy(item);
            oldItem.update();
        } else {
            // No match by ID, fall back to matching by local ID.
            oldItem = getItemWithLocalID(item.getLocalID());
            if (oldItem != null) {
                oldItem.copy(item);
                oldItem.update();
            } else {
                item.init();
                item.save();
                localItems.add(item);
            }
        }
        return item;
    }

    /**
     * Re-reads the database on each call, so the returned list reflects deletes made through
     * SugarRecord.
     */
    public ArrayList<BaseLocalModel> getItems() {
        getItemsFromLocal();
        return localItems;
    }

    /**
     * With the default null API URL, this only refreshes localItems.
     */
    public void syncList() {
        getItemsFromLocal();
        if (getApiUrl() == null) return;
        if (getParams() == null) return;
        if (isSynchronizing) return;
        isSynchronizing = true;
        loadData();
    }

    public void loadData() {
        // Uses index -1; the reply flows through dealResponse, so it must carry status 1 and an
        // array under data.
        getRequestJSONObject(REQUEST_LIST, getApiUrl(), getParams(), -1);
    }

    private void getItemsFromLocal() {
        localItems.clear();
        localItems.addAll(SugarRecord.listAll(getModelClass()));
    }

    @Override
    public void dealResponseObject(int action, int index, JSONObject response)
            throws JSONException, IOException {
        // Clearing newlyUpdatedOrAddedItems before updateLocalData matters: otherwise IDs from an
        // earlier sync would keep stale items alive.
        switch (action) {
            case REQUEST_LIST:
                isSynchronizing = false;
                newlyUpdatedOrAddedItems.clear();
                updateLocalData(response.getJSONArray("data"));
                break;
            default:
                break;
        }
    }

    @Override
    protected Map<String, String> getParams() {
        return new HashMap<>();
    }

    /**
     * Only the first element triggers an ACTION_CREATE announcement. An empty array adds nothing,
     * so after the delay every stored item is deleted.
     */
    protected void updateLocalData(JSONArray jsonProjects) throws JSONException, IOException {
        for (int i = 0; i < jsonProjects.length(); i++) {
            insertItem(jsonProjects.getJSONObject(i), i == 0);
        }

        // After a short delay, drop local items the server no longer returned.
        new Handler() {
            public void handleMessage(Message msg) {
                if (msg.what == 1000) {
                    deleteUnchangedItems();
                    notifyActionCompleted(ACTION_LOAD, 0);
                }
            }
        }.sendEmptyMessageDelayed(1000, 1000);
    }

    public void insertItem(JSONObject jsonProject, boolean shouldAnnounce) throws JSONException, IOException{
        BaseLocalModel item = createOrUpdateItem(jsonProject);
        newlyUpdatedOrAddedItems.add(item);
        if (shouldAnnounce) {
            notifyActionCompleted(ACTION_CREATE, 0);
        }
    }

    /**
     * Overrides the base version: items are merged into the database instead of being appended to
     * ITEMS, and no listener is told.
     */
    @Override
    public void insertItems(String data) throws IOException, JSONException {
        JSONArray jsonArray = new JSONArray(data);
        for (int i = 0; i < jsonArray.length(); i++) {
            insertItem(jsonArray.getJSONObject(i), false);
        }
    }

    /**
     * getItems reloads from the database first, so items saved since the last load are also
     * checked.
     */
    protected void deleteUnchangedItems() {
        ArrayList<BaseLocalModel> items = getItems();
        for (int i = 0; i < items.size(); i++) {
            BaseLocalModel item = items.get(i);
            if (!isItemUpdated(item)) {
                deleteItem(item, false);
            }
        }
    }

    /**
     * Compares IDs through getID, calling equals on the ID of each entry in
     * newlyUpdatedOrAddedItems.
     */
    public boolean isItemUpdated(BaseLocalModel item) {
        for (int i = 0; i < newlyUpdatedOrAddedItems.size(); i++) {
            if (getID(newlyUpdatedOrAddedItems.get(i)).equals(getID(item))) {
                return true;
            }
        }
        return false;
    }

    public void deleteItem(BaseLocalModel item, boolean shouldAnnounce) {
        String id = getID(item);
        deleteById(id, shouldAnnounce);
    }

    /**
     * Deletes the database record of the cached item with this ID, while the entry stays in
     * localItems until the next reload. The announcement is sent even when no item matched.
     */
    public void deleteById(String id, boolean shouldAnnounce) {
        BaseLocalModel item = getItem(id);
        if (item != null) {
            item.delete();
        }
        if (shouldAnnounce) {
            notifyActionCompleted(ACTION_DELETE, 0);
        }
    }

    /**
     * Empties the model's table without touching localItems, then reports ACTION_DELETE_ALL.
     */
    public void clear() {
        SugarRecord.deleteAll(getModelClass());
        notifyActionCompleted(ACTION_DELETE_ALL, 0);
    }

    /**
     * Returns the text after the last slash: "a/b/c.jpg" gives "c.jpg", and "dir/" gives "dir"
     * because split drops trailing empty parts. Only a string made of slashes, such as "/", yields
     * an empty array and thus null.
     */
    protected String getFileName(String filePath) {
        String[] comps = filePath.split("/");
        if (comps.length > 0) {
            return comps[comps.length - 1];
        }
        return null;
    }

    // Modify listener behaviour
    protected void notifyActionCompleted(int action, int msgId) {
        // These two-argument forms are overloads, not overrides: they reach only
        // OnLocalDataListener instances through onUpdatedLocalData, while the base three-argument
        // forms used by dealResponse still call onLoaded.
        for (int i = 0; i < mDataListeners.size(); i++) {
            BaseDataHelper.OnDataListener listener = mDataListeners.get(i);
            if (listener instanceof OnLocalDataListener) {
                ((OnLocalDataListener)listener).onUpdatedLocalData(this, action, msgId);
            }
        }
    }

    protected void notifyActionCompleted(int action, String msg) {
        for (int i = 0; i < mDataListeners.size(); i++) {
            BaseDataHelper.OnDataListener listener = mDataListeners.get(i);
            if (listener instanceof OnLocalDataListener) {
                ((OnLocalDataListener)listener).onUpdatedLocalData(this, action, msg);
            }
        }
    }

    /**
     * Listeners that need ACTION_* events implement this; plain OnDataListener instances see only
     * the base-class notifications.
     */
    public interface OnLocalDataListener extends OnDataListener {
        void onUpdatedLocalData(BaseLocalDataHelper dataHelper, int action, int msgId);
        void onUpdatedLocalData(BaseLocalDataHelper dataHelper, int action, String msg);
    }

    @Override
    protected String getApiUrl() {
        return null;
    }

    /**
     * Name of the ID field; nothing in this class reads it.
     */
    public String getIdField() {
        return "id";
    }
}
