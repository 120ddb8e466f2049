/*
 * Loads the list of planes from the server and, for each plane, the tracker points of the last 17
 * hours, keeping all results in public collections on one lazily created instance. getPlanes
 * clears planes, trackData and lastTrackers, fills planes, then starts one getTrackerData request
 * per plane, keyed by its spider_id. Each tracker response adds to trackData and lastTrackers and
 * sends its own REQUEST_TRACKER_DATA notification. Listeners therefore hear once per plane rather
 * than once per refresh, and should read the collections only after the responses they need have
 * arrived.
 */
package com.lorbefen.floatshuttle.data.helper;

import com.bluelinelabs.logansquare.LoganSquare;
import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.data.base.BaseDataHelper;
import com.lorbefen.floatshuttle.data.model.Plane;
import com.lorbefen.floatshuttle.data.model.Tracker;
import com.lorbefen.floatshuttle.utils.Common;
import com.lorbefen.floatshuttle.utils.Info;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlaneHelper extends BaseDataHelper {
    public static final int REQUEST_TRACKER_DATA = 1101;
    private static PlaneHelper instance;
    public ArrayList<Plane> planes = new ArrayList<>();
    /**
     * Holds the final element of each non-empty tracker list, tagged with its spider id, in the
     * order the responses are handled.
     */
    public ArrayList<Tracker> lastTrackers = new ArrayList<>();
    /**
     * Maps a spider id to its full tracker list; an empty list is stored too.
     */
    public HashMap<String, List<Tracker>> trackData = new HashMap<>();

    public static synchronized PlaneHelper getInstance() {
        if (instance == null) {
            instance = new PlaneHelper();
        }
        return instance;
    }

    public void getPlanes() {
        getRequestString(Info.API_GET_PLANES, null, new BaseDataHelper.OnResponseListener() {
            @Override
            public void onResponse(Object response) {
                String json = (String) response;
                try {
                    // Clearing before parsing means a JSON error leaves all three collections
                    // empty rather than holding the previous data.
                    lastTrackers.clear();
                    trackData.clear();
                    planes.clear();
                    List<Plane> list = LoganSquare.parseList(json, Plane.class);
                    for (int i = 0; i < list.size(); i++) {
                        Plane plane = list.get(i);
                        planes.add(plane);
                        // Each call issues its own request; nothing here waits for them to finish.
                        getTrackerData(plane.spider_id);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    notifyActionCompleted(REQUEST_TRACKER_DATA, 0, R.string.msg_json_error);
                }
            }

            @Override
            public void onError(String error) {
                notifyActionCompleted(REQUEST_TRACKER_DATA, 0, error);
            }
        });
    }

    /**
     * Builds the start time by taking now in seconds, subtracting 61200 (17 hours), and appending
     * "000" to turn it back into milliseconds. For example, 1700000000 seconds becomes 1699938800
     * and then 1699938800000, which Common.getDate formats as yyyy-MM-dd HH:mm:ss.
     */
    public void getTrackerData(String spiderId) {
        // Track data since 17 hours ago
        String date = Common.getDate(Long.parseLong((int) (System.currentTimeMillis() / 1000L) - 61200 + "000"),
                "yyyy-MM-dd HH:mm:ss");
        Map<String, String> params = new HashMap<>();
        params.put("spiderId", spiderId);
        params.put("datetime", date);
        getRequestString(Info.API_GET_TRACKER_DATA, params, new BaseDataHelper.OnResponseListener() {
            @Override
            public void onResponse(Object response) {
                String json = (String) response;
                try {
                    List<Tracker> list = LoganSquare.parseList(json, Tracker.class);
                    trackData.put(spiderId, list);
                    // An empty list adds nothing to lastTrackers, so a plane with no points in the
                    // window has no entry there.
                    if (list.size() > 0) {
                        Tracker tracker = list.get(list.size() - 1);
                        // Sets the spider id on the tracker so it can be matched back to its plane
                        // with getPlaneBySpiderId.
                        tracker.spiderId = spiderId;
                        lastTrackers.add(tracker);
                    }
                    notifyActionCompleted(REQUEST_TRACKER_DATA, 0, 0);
                } catch (IOException e) {
                    e.printStackTrace();
                    notifyActionCompleted(REQUEST_TRACKER_DATA, 0, R.string.msg_json_error);
                }
            }

            @Override
            public void onError(String error) {
                notifyActionCompleted(REQUEST_TRACKER_DATA, 0, error);
            }
        });
    }

    /**
     * Linear scan of planes that returns null when no plane matches; spiderId must not be null,
     * since equals is called on it.
     */
    public Plane getPlaneBySpiderId(String spiderId) {
        for (int i = 0; i < planes.size(); i++) {
            Plane plane = planes.get(i);
            if (spiderId.equals(plane.spider_id)) {
                return plane;
            }
        }
        return null;
    }

    @Override
    protected Class getModelClass() {
        return null;
    }
}
