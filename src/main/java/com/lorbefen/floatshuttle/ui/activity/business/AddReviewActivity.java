/*
 * Lets a logged-in user rate and review either an airport or a business. The user may attach
 * picked images. On submit, each picked image is loaded with Picasso and turned into base64 text,
 * then the rating, comment and joined images are posted. A successful reply is parsed as a Comment
 * and added to the matching entry in mAirports, and then the screen closes. Exactly one of
 * mAirport and mBusiness is meant to be set; onCreate finishes the screen when neither is.
 */
package com.lorbefen.floatshuttle.ui.activity.business;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fuzzproductions.ratingbar.RatingBar;
import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.data.helper.AuthHelper;
import com.lorbefen.floatshuttle.data.model.AirportMD;
import com.lorbefen.floatshuttle.data.model.Business;
import com.lorbefen.floatshuttle.data.model.Comment;
import com.lorbefen.floatshuttle.ui._base.AppBaseActivity;
import com.lorbefen.floatshuttle.ui.activity.business.adapter.AddReviewImageAdapter;
import com.lorbefen.floatshuttle.utils.Common;
import com.lorbefen.floatshuttle.utils.Info;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddReviewActivity extends AppBaseActivity {

    /**
     * Only one of these two is read from the intent, and the choice decides the post URL and where
     * addComment stores the result.
     */
    AirportMD mAirport;
    Business mBusiness;

    @BindView(R.id.txtTitle) TextView txtTitle;
    @BindView(R.id.ratingBar) RatingBar ratingBar;
    @BindView(R.id.editComment) EditText editComment;

    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    AddReviewImageAdapter mAdapter;
    private ArrayList<Image> images = new ArrayList<>();

    /**
     * Counts finished image loads, both successes and failures; the post goes out when it equals
     * images.size().
     */
    int encodedCount = 0;
    /**
     * Base64 images joined by commas with no leading comma, for example "A,B" for two loaded
     * images.
     */
    String encodedString = "";
    /** Picasso holds its targets weakly; these are kept until their images are in. */
    private final List<Target> targets = new ArrayList<>();

    public static void open(Context context, AirportMD airport, Business business) {
        Intent intent = new Intent(context, AddReviewActivity.class);
        // Both extras can be set here, but onCreate reads the airport first and then ignores the
        // business.
        if (airport != null) {
            intent.putExtra("airport", airport);
        }
        if (business != null) {
            intent.putExtra("business", business);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra("airport")) {
            mAirport = (AirportMD) getIntent().getSerializableExtra("airport");
            // The title is set right after super.onCreate, so the bound views have to be ready by
            // the time that call returns.
            txtTitle.setText(mAirport.name);
        } else if (getIntent().hasExtra("business")) {
            mBusiness = (Business) getIntent().getSerializableExtra("business");
            txtTitle.setText(mBusiness.name);
        }

        // With neither extra the screen closes, and the return skips adapter setup, so mAdapter
        // stays null.
        if (mAirport == null && mBusiness == null) {
            finish();
            return;
        }

        mAdapter = new AddReviewImageAdapter(new AddReviewImageAdapter.OnAddImageListener() {
            @Override
            public void onAddImage() {
                // The current images are passed back in as the selection, so reopening the picker
                // keeps earlier picks; request code 100 is matched in onActivityResult.
                ImagePicker.with(AddReviewActivity.this)
                        .setFolderMode(true)
                        .setCameraOnly(false)
                        .setFolderTitle("Album")
                        .setMultipleMode(true)
                        .setSelectedImages(images)
                        .setMaxSize(10)
                        .setBackgroundColor("#212121")
                        .setAlwaysShowDoneButton(true)
                        .setRequestCode(100)
                        .setKeepScreenOn(true)
                        .start();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Cancelling the picker leaves the earlier selection unchanged.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null){
            // The returned list replaces images outright, and it becomes the list both the adapter
            // and getEncodedStr read.
            images = data.getParcelableArrayListExtra("ImagePickerImages");
            mAdapter.setData(images);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.btnSubmit)
    void actionSubmit() {
        if (!AuthHelper.isLoggedIn()) {
            showLoginDialog();
            return;
        }

        // Only an empty comment is refused; whitespace-only text passes this check.
        if (editComment.getText().toString().isEmpty()) {
            showToast("This field is required");
            return;
        }

        // The ID goes into the post URL, so a missing one stops the submit before any network
        // work.
        if ((mBusiness != null && TextUtils.isEmpty(mBusiness.getID())) || (mAirport != null && TextUtils.isEmpty(mAirport.getID()))) {
            showToast("There is technical issue, please contact us");
            return;
        }

        showLoading();
        // Each submit encodes the picked images afresh, so an earlier failed try adds nothing.
        encodedCount = 0;
        encodedString = "";
        targets.clear();
        // With no images the post goes out at once, with "files" empty.
        if (images.size() > 0) {
            getEncodedStr();
        } else {
            postComment();
        }
    }

    /**
     * Starts one asynchronous Picasso load per image. Each callback bumps encodedCount, and
     * whichever finishes last calls postComment exactly once for this pass.
     */
    void getEncodedStr() {
        for (Image image: images) {
            Target target = new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            encodedCount++;
                            // The comma separates entries, so three loaded images produce "A,B,C".
                            if (!encodedString.isEmpty()) {
                                encodedString += "," + Common.encodeImgBase64(bitmap);
                            } else {
                                encodedString += Common.encodeImgBase64(bitmap);
                            }
                            if (encodedCount == images.size()) {
                                postComment();
                            }
                        }

                        @Override
                        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                            // A failed image adds nothing to encodedString but still counts. With
                            // 3 images and 1 failure, the post goes out with 2 entries and one
                            // comma.
                            encodedCount++;
                            if (encodedCount == images.size()) {
                                postComment();
                            }
                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {

                        }
                    };
            // Adding to targets keeps each Target reachable until its callback fires.
            targets.add(target);
            Picasso.get().load(new File(image.getPath())).into(target);
        }
    }

    void postComment() {
        Map<String, String> params = new HashMap<>();
        // The float rating is cast to int, so 3.5 stars is sent as "3".
        params.put("rating", "" + (int)ratingBar.getRating());
        params.put("body", editComment.getText().toString());
        params.put("files", encodedString);

        String url;
        // The login token is put into the path, after "/by/".
        if (mAirport != null)
            url = Info.API_BASE_URL + "airport/add-comment/" + mAirport.getID() + "/by/" + AuthHelper.getToken();
        else
            url = Info.API_BASE_URL + "business/add-comment/" + mBusiness.getID() + "/by/" + AuthHelper.getToken();

        AndroidNetworking.post(url)
                .addBodyParameter(params)
                .setTag("addComment")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dismissLoading();
                        try {
                            // A reply with "ok" true, or with no "ok" key at all, is treated as
                            // the new comment; "ok" false shows the server's error.message.
                            if (response.has("ok")) {
                                if (response.getBoolean("ok")) {
                                    Comment comment = LoganSquare.parse(response.toString(), Comment.class);
                                    addComment(comment);
                                    showToast("Successfully submitted");
                                    finish();
                                } else {
                                    JSONObject errorObj = response.getJSONObject("error");
                                    String msgError = errorObj.getString("message");
                                    showToast(msgError);
                                }
                            } else {
                                Comment comment = LoganSquare.parse(response.toString(), Comment.class);
                                addComment(comment);
                                showToast("Successfully submitted");
                                finish();
                            }

                        } catch (Exception e) {
                            showToast("Error occurred, please contact us");
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        dismissLoading();
                        // An error body shaped like {"error":{"message":...}} shows that message;
                        // other bodies and an empty body fall back to a generic toast.
                        String body = anError.getErrorBody();
                        if (!TextUtils.isEmpty(body)) {
                            JSONObject jObject;
                            try {
                                jObject = new JSONObject(body);
                                String message = jObject.getJSONObject("error").getString("message");
                                showToast(message);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                showToast("Network error, please contact us");
                            }
                        } else {
                            showToast("Network error, please contact us");
                        }
                    }
                });
    }

    /**
     * Copies the new comment into the loaded data. For an airport review, it adds to each airport
     * with a matching ID. For a business review, it scans every airport's businesses, so a
     * business listed under several airports gets the comment in each.
     */
    void addComment(Comment comment) {
        for (AirportMD item: mAirports) {
            if (mAirport != null) {
                if (mAirport.getID().equals(item.getID())) {
                    item.activity_log.add(comment);
                }
            } else if (item.businesses != null){
                for (Business element: item.businesses) {
                    if (mBusiness.getID().equals(element.getID()))
                        element.activity_log.add(comment);
                }
            }
        }
    }

    @OnClick(R.id.btnClose)
    void actionClose() {
        finish();
    }

    @Override
    protected int getRootLayoutResID() {
        // The layout that the binding searches for txtTitle, ratingBar, editComment, recyclerView
        // and the two buttons.
        return R.layout.activity_add_review;
    }
}
