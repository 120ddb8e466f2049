/*
 * Takes a comment and posts it to the check-in endpoint for whichever of airport or business was
 * passed in. The server reply leads either to the points screen or to a toast. The flag checked
 * links the steps: it is set on success, makes later submits do nothing, and makes the next
 * onResume close the screen. Airport takes priority over business in onCreate, in the share text
 * and in the URL. Error bodies from failed requests are parsed for an error.message field to show
 * the user.
 */
package com.lorbefen.floatshuttle.ui.activity.business;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.data.helper.AuthHelper;
import com.lorbefen.floatshuttle.data.model.AirportMD;
import com.lorbefen.floatshuttle.data.model.Business;
import com.lorbefen.floatshuttle.ui._base.AppBaseActivity;
import com.lorbefen.floatshuttle.ui.activity.main.PointsActivity;
import com.lorbefen.floatshuttle.utils.Common;
import com.lorbefen.floatshuttle.utils.Info;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts a check-in comment for an airport or a business. On success it opens PointsActivity, and
 * on return it offers to share the check-in, if asked to, and closes.
 */
public class CheckInActivity extends AppBaseActivity {
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.editComment)
    EditText editComment;
    @BindView(R.id.switchShare)
    Switch switchShare;

    /**
     * onCreate sets at most one of these two; if both extras are present, airport wins because of
     * the else-if.
     */
    AirportMD mAirport;
    Business mBusiness;
    /**
     * Becomes true only after a successful post; actionSubmit and onResume both read it.
     */
    boolean checked = false;

    /**
     * Either argument may be null; a null one is left out of the Intent.
     */
    public static void open(Context context, AirportMD airport, Business business) {
        Intent intent = new Intent(context, CheckInActivity.class);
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
        // If neither extra is present, both fields stay null and the title keeps its layout text.
        if (getIntent().hasExtra("airport")) {
            mAirport = (AirportMD) getIntent().getSerializableExtra("airport");
            txtTitle.setText(mAirport.name);
        } else if (getIntent().hasExtra("business")) {
            mBusiness = (Business) getIntent().getSerializableExtra("business");
            txtTitle.setText(mBusiness.name);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs again on return from PointsActivity. With sharing on it offers the share text
        // once; either way the screen then closes.
        if (checked) {
            if (switchShare.isChecked()) {
                // If getDisplayName() returns X and the target's name is Y, the text is "X has
                // checked into Y using the FLOAT app"; me is present because actionSubmit only
                // posts for logged-in users.
                String content = AuthHelper.getInstance().me.getDisplayName() + " has checked into " + (mAirport != null ? mAirport.name : mBusiness.name) + " using the FLOAT app";
                Common.share(getActivity(), content);
            }
            finish();
        }
    }

    @Override
    protected int getRootLayoutResID() {
        return R.layout.activity_check_in;
    }

    @OnClick(R.id.btnSubmit)
    void actionSubmit() {
        // After a successful check-in, further taps do nothing, so the comment is not posted
        // twice.
        if (checked) {
            return;
        }
        // A logged-out user gets the login dialog and nothing is sent.
        if (!AuthHelper.isLoggedIn()) {
            showLoginDialog();
            return;
        }

        // Only a completely empty field is rejected; a comment made of spaces passes.
        if (editComment.getText().toString().isEmpty()) {
            showToast("This field is required");
            return;
        }

        showLoading();
        // The body is one form field named "json"; for the comment Great stop its value is
        // "comment":"Great stop", with no surrounding braces.
        Map<String, String> params = new HashMap<>();
        // quote() escapes the user text so it stays a valid JSON string
        params.put("json", "\"comment\":" + JSONObject.quote(editComment.getText().toString()));

        // Uses the airport path when an airport was passed and the business path otherwise; both
        // append the target ID, then "/by/", then the auth token.
        String url = mAirport != null ? Info.API_BASE_URL + "airport/check-in/" + mAirport.getID() + "/by/" + AuthHelper.getToken() : Info.API_BASE_URL + "business/check-in/" + mBusiness.getID() + "/by/" + AuthHelper.getToken();
        AndroidNetworking.post(url)
                .addBodyParameter(params)
                .setTag("addComment")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // AndroidNetworking delivers this callback on the main thread, so views
                        // and toasts can be used directly.
                        dismissLoading();
                        try {
                            // A reply with "ok": true, or with no "ok" key at all, counts as
                            // success; only "ok": false shows the server's error.message.
                            if (response.has("ok")) {
                                if (response.getBoolean("ok")) {
                                    checked = true;
                                    // Opens PointsActivity with 50 and the check-in string; when
                                    // the user returns, onResume sees checked and finishes this
                                    // screen.
                                    PointsActivity.open(getActivity(), 50, R.string.points_checkin);
                                } else {
                                    String message = response.getJSONObject("error").getString("message");
                                    showToast(message);
                                }
                            } else {
                                checked = true;
                                PointsActivity.open(getActivity(), 50, R.string.points_checkin);
                            }
                        } catch (Exception e) {
                            // Also reached when "ok" is not a boolean or when a failure reply
                            // lacks error.message.
                            showToast("Error occurred, please contact us");
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        dismissLoading();
                        // A null or empty body, a body that is not JSON, or one without
                        // error.message all end in the generic network message.
                        String error = anError.getErrorBody();
                        if (!TextUtils.isEmpty(error)) {
                            try {
                                JSONObject errorResponse = new JSONObject(error);
                                String message = errorResponse.getJSONObject("error").getString("message");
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
}
