/*
 * Keeps locally stored Treasure check-ins and limits each business to one check-in per day.
 * Today's check-ins are filtered from the inherited localItems by their added time, optionally per
 * airport, and insertItem uses that filter to refuse a second check-in for the same business_id on
 * the same day.
 */
package com.lorbefen.floatshuttle.data.helper;

import android.text.TextUtils;

import com.lorbefen.floatshuttle.data.base.BaseLocalDataHelper;
import com.lorbefen.floatshuttle.data.base.BaseLocalModel;
import com.lorbefen.floatshuttle.data.model.AirportMD;
import com.lorbefen.floatshuttle.data.model.Treasure;
import com.lorbefen.floatshuttle.utils.Common;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TreasureHelper extends BaseLocalDataHelper {

    private static TreasureHelper instance;

    public static synchronized TreasureHelper getInstance() {
        if (instance == null) {
            instance = new TreasureHelper();
        }
        return instance;
    }

    @Override
    protected Class getModelClass() {
        return Treasure.class;
    }

    /**
     * Shows the count checked today over the airport's total treasures; for example, 2 checked out
     * of 5 gives "2/5".
     */
    public String getTreasureLabel(AirportMD md) {
        List treasures = md.getTreasures();
        int checkedCount = getTodayCheckedTreasures(md.getID()).size();
        return "" + checkedCount + "/" + treasures.size();
    }

    public ArrayList<Treasure> getTodayCheckedTreasures() {
        return getTodayCheckedTreasures(null);
    }

    /**
     * A null or empty airportID matches every treasure added today; otherwise airport_id must also
     * equal it.
     */
    public ArrayList<Treasure> getTodayCheckedTreasures(String airportID) {
        ArrayList<Treasure> treasures = new ArrayList<>();
        for (BaseLocalModel model : localItems) {
            Treasure treasure = (Treasure) model;
            if (!TextUtils.isEmpty(airportID) && treasure.airport_id.equals(airportID) && Common.isToday(treasure.getAddedAt()) ||
                    TextUtils.isEmpty(airportID) && Common.isToday(treasure.getAddedAt())) {
                treasures.add(treasure);
            }
        }
        return treasures;
    }

    public boolean alreadyTodayChecked(String businessID) {
        for (Treasure treasure : getTodayCheckedTreasures()) {
            if (treasure.business_id.equals(businessID))
                return true;
        }
        return false;
    }

    @Override
    public void insertItem(JSONObject json, boolean sendLocal) throws JSONException, IOException {
        // A duplicate is reported to listeners with a message instead of being stored; a missing
        // business_id key throws JSONException before any check is made.
        if(alreadyTodayChecked(json.getString("business_id")))
            notifyActionCompleted(ACTION_CREATE, "Today already checked");
        else super.insertItem(json, sendLocal);
    }
}
