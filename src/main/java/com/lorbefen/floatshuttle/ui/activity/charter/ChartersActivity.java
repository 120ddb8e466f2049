/*
 * Shows charters in a two-column grid in one of two modes, chosen by the static launcher that
 * opens it. open clears booking mode so onCreate fetches the full list from the server with
 * loadData, while openWithBookingMode stores a caller-supplied charter list and airport IDs in
 * static fields that onCreate reads later. Because these statics are shared by every instance, a
 * launcher must set them before startActivity. In booking mode a tapped charter has its charter
 * books narrowed to the one matching the destination before it is handed to BookCharterActivity.
 */
package com.lorbefen.floatshuttle.ui.activity.charter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.bluelinelabs.logansquare.LoganSquare;
import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.data.helper.AuthHelper;
import com.lorbefen.floatshuttle.data.model.AirportMD;
import com.lorbefen.floatshuttle.data.model.Charter;
import com.lorbefen.floatshuttle.data.model.CharterBook;
import com.lorbefen.floatshuttle.ui._base.BaseNavigationActivity;
import com.lorbefen.floatshuttle.ui.activity.charter.adapter.CharterAdapter;
import com.lorbefen.floatshuttle.utils.Info;

import java.util.ArrayList;
import java.util.List;

public class ChartersActivity extends BaseNavigationActivity {

    @BindView(R.id.txtContent)
    TextView txtContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Holds the last list parsed by loadData and is replaced as a whole on each successful
     * response.
     */
    private List<Charter> mCharterList = new ArrayList<>();
    CharterAdapter mAdapter;
    /**
     * These fields are static so the launchers can set them before the activity exists, and each
     * launch overwrites the values left by the one before.
     */
    static boolean isBookingMode;
    static List<Charter> mCharters = new ArrayList<>();
    static String mFromAirportID;
    static String mToAirportID;

    public static void open(Context context) {
        Intent intent = new Intent(context, ChartersActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        // Resetting the flag here keeps a list opened earlier in booking mode from leaving this
        // launch in that mode.
        isBookingMode = false;
        context.startActivity(intent);
    }

    public static void openWithBookingMode(Context context, String fromAirportID, String toAirportID, List<Charter> charters) {
        Intent intent = new Intent(context, ChartersActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        isBookingMode = true;
        mCharters = charters;


        // The from-airport falls back to the signed-in user's home airport and then to null. For
        // example, an empty fromAirportID with a home airport whose ID is "12" stores "12".
        if(!TextUtils.isEmpty(fromAirportID)) {
            mFromAirportID = fromAirportID;
        } else if(AuthHelper.getInstance().me != null && AuthHelper.getInstance().me.home_airport != null) {
            mFromAirportID = AuthHelper.getInstance().me.home_airport.getID();
        } else {
            mFromAirportID = null;
        }

        mToAirportID = toAirportID;

        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_charters;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        GridLayoutManager manager = new GridLayoutManager(this, 2);

        recyclerView.setLayoutManager(manager);

        // This screen keeps the mode it was opened in, whatever a later launch sets.
        final boolean bookingMode = isBookingMode;
        mAdapter = new CharterAdapter();
        mAdapter.setListener(new CharterAdapter.OnCharterItemInteractionListener() {
            @Override
            public void onCharterItemClicked(Charter item) {

                if(bookingMode) {
                    // The list is taken before item.charterBooks is reset below, so the loop still
                    // walks every charter book. With no destination set, or with no match, the
                    // charter leaves with an empty list.
                    List<CharterBook> charterBooks = item.getItems();
                    item.charterBooks = new ArrayList<>();

                    // Keep the charter book whose route touches the destination airport
                    if(!TextUtils.isEmpty(mToAirportID))
                    {
                        AirportMD airportMD = getAirportByID(mToAirportID);
                        if(airportMD != null) {
                            // Each match replaces the one before it, so when several charter books
                            // match, only the last is kept. Only the title of the first book in
                            // each charter book is tested.
                            for(CharterBook charterBook: charterBooks) {
                                if(charterBook.books.size() > 0) {
                                    // A title such as "Alpha → Beta" splits into depart "Alpha"
                                    // and arrive "Beta". A title without the arrow gives one part
                                    // and is skipped. The airport name is checked for either part
                                    // as a substring.
                                    String[] route = charterBook.books.get(0).title.split(" → ");
                                    if(route.length > 1) {
                                        String depart = route[0];
                                        String arrive = route[1];

                                        if(airportMD.name.contains(depart) || airportMD.name.contains(arrive)) {
                                            List<CharterBook> matchingBooks = new ArrayList<>();
                                            matchingBooks.add(charterBook);
                                            item.charterBooks = matchingBooks;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // The booking screen reads the mode of the list it was opened from.
                isBookingMode = bookingMode;
                BookCharterActivity.open(getActivity(), item);
            }
        });

        recyclerView.setAdapter(mAdapter);

        // This reads the static field directly. In booking mode the list given to
        // openWithBookingMode is shown and no request is made.
        if(isBookingMode) {
            setTitleText("Charters");

            mAdapter.setData(mCharters);

            hideToggleBtn();
            showBackButton();
        } else {
            setTitleText("Charters / Tours");

            loadData();
        }
    }

    /**
     * Fetches every charter with a GET request and gives the parsed list to the adapter. The
     * loading indicator is dismissed on both the success and the error path.
     */
    void loadData() {
        showLoading();

        ANRequest request = AndroidNetworking.get(Info.API_BASE_URL + "charter/cget")
                .setTag("getPlanes")
                .setPriority(Priority.LOW)
                .build();

        request.getAsString(new StringRequestListener() {
            @Override
            public void onResponse(String response) {
                dismissLoading();

                try {
                    // On a parse failure the adapter keeps its previous data and a message shows.
                    mCharterList = LoganSquare.parseList(response, Charter.class);
                    mAdapter.setData(mCharterList);
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("Error occurred, please contact us");
                }
            }

            @Override
            public void onError(ANError anError) {
                dismissLoading();

                showToast("Network Error");
            }
        });
    }


    @Override
    protected String getViewTitle() {
        return "Charters";
    }
}
