/*
 * A full-screen, swipeable photo viewer that can also award landmark points. It opens either with
 * a list of image URLs and a start index, or with a business whose images are shown from the
 * first. In the business case it asks for location access. Then checkEnableCheckIn measures the
 * user's distance to the business, and if the user is close enough and has not checked in today,
 * checkIn posts the check-in. A successful response records the visit in TreasureHelper and opens
 * PointsActivity; failures show as toasts or dialogs.
 */
package com.lorbefen.floatshuttle.ui.activity.main;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.OnClick;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.data.helper.AuthHelper;
import com.lorbefen.floatshuttle.data.helper.TreasureHelper;
import com.lorbefen.floatshuttle.data.model.AirportMD;
import com.lorbefen.floatshuttle.data.model.Business;
import com.lorbefen.floatshuttle.ui._base.AppBaseActivity;
import com.lorbefen.floatshuttle.utils.Common;
import com.lorbefen.floatshuttle.utils.Info;
import com.google.android.gms.maps.model.LatLng;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotosActivity extends AppBaseActivity {
    public static final String KEY_PHOTOS = "key_photos";
    public static final String KEY_CURRENT_POSITION = "key_current_position";
    public static final String KEY_LANDMARK = "key_landmark";

    ArrayList<String> photos = new ArrayList<>();
    int currentPosition = 0;
    /**
     * Set only when the activity is opened with a business, and it decides whether the location
     * check and check-in run at all.
     */
    Business mBusiness;
    /**
     * Set once a check-in request has been sent, so checkIn posts at most once per activity
     * instance, whatever the response.
     */
    boolean checked = false;

    /**
     * currentPosition is the page shown first; for example, three photos and index 2 open on the
     * last photo.
     */
    public static void open(Context context, ArrayList<String> photos, int currentPosition) {
        Intent intent = new Intent(context,
                PhotosActivity.class);
        intent.putStringArrayListExtra(KEY_PHOTOS, photos);
        intent.putExtra(KEY_CURRENT_POSITION, currentPosition);
        intent.putExtra(KEY_LANDMARK, false);
        context.startActivity(intent);
    }

    /**
     * Uses the literal key "business". onCreate checks that key before any other extra, so this
     * form wins if both are present.
     */
    public static void open(Context context, Business business) {
        Intent intent = new Intent(context,
                PhotosActivity.class);
        intent.putExtra("business", business);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent().hasExtra("business")) {
            mBusiness = (Business) getIntent().getSerializableExtra("business");
            photos = mBusiness.getImageUrls();
            currentPosition = 0;
        } else {
            photos = getIntent().getStringArrayListExtra(KEY_PHOTOS);
            currentPosition = getIntent().getIntExtra(KEY_CURRENT_POSITION, 0);
        }

        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new PhotoAdapter());
        // The page index is applied after the adapter is set, because the pager needs a page count
        // before it can move to an index.
        viewPager.setCurrentItem(currentPosition);

        // Only the business form asks for location, so a plain photo list never reaches the
        // check-in code.
        if (mBusiness != null) {
            checkEnabledLocationAccess("In order to get points with the landmark, we would need you to update your settings to allow FLOAT Shuttle to access your location.");
        }
    }

    @Override
    public void callbackEnabledLocationAccess() {
        checkEnableCheckIn();
    }

    /**
     * Checks run in this order: already checked in today for this business, no current location,
     * missing coordinates on the business, and too far away. The first check that applies stops
     * the flow, and only passing all of them calls checkIn.
     */
    void checkEnableCheckIn() {
        // A visit already recorded in TreasureHelper today ends here with no dialog.
        if (TreasureHelper.getInstance().alreadyTodayChecked(mBusiness.getID())) {
            return;
        }

        Location currentLocation = getCurrentLocation();
        if (currentLocation != null) {
            if (!isEmpty(mBusiness.latitude) && !isEmpty(mBusiness.longitude)) {
                // distanceTo gives metres. For example, a user 120 m away checks in only if the
                // limit is above 120.
                double distance = currentLocation.distanceTo(Common.getLocation(new LatLng(mBusiness.getLat(), mBusiness.getLng())));
                if (distance < MainMapActivity.LIMIT_DISTANCE_FOR_DIGITAL_TREASURE) {
                    checkIn();
                } else {
                    showSimpleDialog(null, "Walk closer to Landmark to activate points.");
                }
            } else {
                showSimpleDialog(null, "There is an technical issue, Please try later.");
            }
        } else {
            showSimpleDialog(null, "Failed to get your current location. Please check if you allowed to access your location and retry.");
        }
    }

    void checkIn() {
        if (checked) return;
        Map<String, String> params = new HashMap<>();
        // Builds the lat and lng pair as text from the current location, which is read twice. The
        // string is sent as the single "json" body parameter.
        String json = "\"lat\":\"" + getCurrentLocation().getLatitude()
                + "\",\"lng\":\"" + getCurrentLocation().getLongitude() + "\"";
        params.put("json", json);

        // The loading indicator is dismissed at the start of both onResponse and onError.
        showLoading();
        // The business ID and the user's token are both path segments of the URL.
        AndroidNetworking.post(Info.API_BASE_URL + "business/check-in/" + mBusiness.getID() + "/by/" + AuthHelper.getToken())
                .addBodyParameter(params)
                .setTag("check landmark")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dismissLoading();
                        try {
                            // The response must have an "ok" field. True means points were
                            // awarded; false carries a message under error.message. A missing
                            // field or any exception while handling the response shows a generic
                            // toast.
                            if (response.has("ok")) {
                                if (response.getBoolean("ok")) {
                                    // The find is kept, so that the landmark pays once a day.
                                    TreasureHelper.getInstance().insertItem(new JSONObject().put("business_id", mBusiness.getID())
                                            .put("airport_id", getAirportIDOfBusiness()).put("created_at", System.currentTimeMillis()), false);
                                    // Shows a fixed 50 points with the landmark string and the
                                    // business's first image. This needs at least one image URL;
                                    // otherwise get(0) throws, and the catch below shows the
                                    // generic toast.
                                    PointsActivity.open(getActivity(), 50, R.string.points_landmark,
                                            mBusiness.getImageUrls().get(0));
                                } else {
                                    String error = response.getJSONObject("error").getString("message");
                                    showToast(error);
                                }
                            } else {
                                showToast("Error occurred, please contact us");
                            }
                        } catch (Exception e) {
                            showToast("Error occurred, please contact us");
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        dismissLoading();

                        // The error body is read as JSON with error.message. An empty body, or one
                        // that is not such JSON, gives the generic network toast.
                        String body = anError.getErrorBody();
                        if (!TextUtils.isEmpty(body)) {
                            try {
                                JSONObject error = new JSONObject(body);
                                showToast(error.getJSONObject("error").getString("message"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                showToast("Network error, please contact us");
                            }
                        } else {
                            showToast("Network error, please contact us");
                        }
                    }
                });
        // The flag is set right after the request is queued, before either callback runs.
        checked = true;
    }

    /** The airport whose businesses hold this one. */
    String getAirportIDOfBusiness() {
        // Searches every business of every airport in the inherited airport list in order. It
        // returns the first airport holding a business with the same ID, or null if none does.
        for (AirportMD airport : mAirports) {
            for (Business business : airport.businesses) {
                if (business.getID().equals(mBusiness.getID())) return airport.getID();
            }
        }
        return null;
    }

    @Override
    protected int getRootLayoutResID() {
        return R.layout.activity_photos;
    }

    @OnClick(R.id.btnBack)
    void actionBack() {
        finish();
    }

    class PhotoAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The page count follows photos, so an empty list shows no pages.
            return photos.size();
        }

        @NonNull
        @Override
        public View instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page is a RelativeLayout holding a centred spinner under a full-size PhotoView,
            // and the layout itself is the page key returned to the pager.
            RelativeLayout relativeLayout = new RelativeLayout(getActivity());

            ProgressBar progressBar = new ProgressBar(getActivity());
            RelativeLayout.LayoutParams progressBarLayoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            progressBarLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            relativeLayout.addView(progressBar, progressBarLayoutParams);

            PhotoView photoView = new PhotoView(container.getContext());

            // A cached Base64 copy, stored under the URL as its key, is shown at once if present.
            // Then Picasso loads the URL into the same view and replaces it.
            String stringFromCache = Common.getInfoWithValueKey(getActivity(), photos.get(position));
            if (!TextUtils.isEmpty(stringFromCache)) {
                photoView.setImageBitmap(Common.decodeImgBase64(stringFromCache));
            }

            Picasso.get().load(photos.get(position)).into(photoView);
            relativeLayout.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


            container.addView(relativeLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            return relativeLayout;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The object is the RelativeLayout returned by instantiateItem, so removing it drops
            // the whole page.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, @NonNull Object o) {
            // An identity check is enough, because instantiateItem returns the page view itself as
            // its key.
            return view == o;
        }
    }
}
