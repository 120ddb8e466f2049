/*
 * Registers a new account from a form and, on success, stores the returned token and a locally
 * built profile before showing a points screen. onCreate fills a referral picker with display
 * labels and a map from each label to the value sent to the server. actionNext validates fields in
 * order, stopping at the first problem, then posts them; a positive reply sets signedUp, and the
 * next onResume, after the points screen is left, opens the confirmation screen and closes this
 * one. Errors are shown from the reply's error message when one can be read.
 */
package com.lorbefen.floatshuttle.ui.activity.intro;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.data.helper.AuthHelper;
import com.lorbefen.floatshuttle.data.model.User;
import com.lorbefen.floatshuttle.ui._base.BaseActivity;
import com.lorbefen.floatshuttle.ui.activity.main.PointsActivity;
import com.lorbefen.floatshuttle.utils.Common;
import com.lorbefen.floatshuttle.utils.Info;
import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SignUpActivity extends BaseActivity {

    @BindView(R.id.editFirstName)
    EditText editFirstName;
    @BindView(R.id.editMiddleName)
    EditText editMiddleName;
    @BindView(R.id.editLastName)
    EditText editLastName;
    @BindView(R.id.editEmail)
    EditText editEmail;
    @BindView(R.id.editMobileNumber)
    EditText editMobileNumber;
    @BindView(R.id.editPassword)
    EditText editPassword;
    @BindView(R.id.referralPicker)
    WheelView referralPicker;

    /**
     * Keys are the exact labels shown in the picker; the selected label is looked up here when
     * posting, so a label without an entry would send a null referral.
     */
    HashMap<String, String> referralMap = new HashMap<>();

    // Override

    boolean signedUp = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pans the window rather than resizing when the keyboard opens, and keeps the keyboard
        // hidden when the screen is entered.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Each label is added to the list and the map side by side, so every label the picker
        // shows has a server value.
        ArrayList<String> referral = new ArrayList<>();
        referral.add("Radio");
        referralMap.put("Radio", "radio");
        referral.add("Television");
        referralMap.put("Television", "television");
        referral.add("Article");
        referralMap.put("Article", "article");
        referral.add("Social Media");
        referralMap.put("Social Media", "social_media");
        referral.add("Friend / Colleague");
        referralMap.put("Friend / Colleague", "friend");
        referral.add("Waze");
        referralMap.put("Waze", "waze");
        referralPicker.setData(referral);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first onResume after creation sees false; after PointsActivity is opened and then
        // left, it sees true and redirects.
        if (signedUp) {
            SignupConfirmActivity.open(getActivity());
            finish();
        }
    }

    @Override
    protected int getRootLayoutResID() {
        return R.layout.activity_sign_up;
    }

    // Action

    @OnClick(R.id.btnGoToMain)
    void goToMain() {
        hideKeyboard();
        finish();
    }

    @OnClick(R.id.btnNext)
    void actionNext() {
        hideKeyboard();

        final String firstName = editFirstName.getText().toString();
        final String middleName = editMiddleName.getText().toString();
        final String lastName = editLastName.getText().toString();
        final String email = editEmail.getText().toString();
        final String number = editMobileNumber.getText().toString();
        final String password = editPassword.getText().toString();

        // Checks run in form order and stop at the first failure, putting the error and focus on
        // that field; middle and last name are optional and may be sent empty.
        if (TextUtils.isEmpty(firstName)) {
            editFirstName.setError("This field is required");
            editFirstName.requestFocus();
            return;
        }

        if (TextUtils.isEmpty(email)) {
            editEmail.setError("This field is required");
            editEmail.requestFocus();
            return;
        }

        // Runs only after the emptiness check, so an empty email gets the required-field message
        // instead of this one.
        if (!Common.isValidEmail(email)) {
            editEmail.setError("This email street is invalid");
            editEmail.requestFocus();
            return;
        }

        if (TextUtils.isEmpty(number)) {
            editMobileNumber.setError("This field is required");
            editMobileNumber.requestFocus();
            return;
        }

        if (TextUtils.isEmpty(password)) {
            editPassword.setError("This field is required");
            editPassword.requestFocus();
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("firstName", firstName);
        params.put("middleName", middleName);
        params.put("lastName", lastName);
        params.put("email", email);
        params.put("mobileNumber", number);
        params.put("password", password);

        // getSelectedItemData gives the picker's current label, mapped to its server value; for
        // example "Friend / Colleague" is sent as "friend".
        params.put("referral", referralMap.get(referralPicker.getSelectedItemData()));

        hideKeyboard();
        showLoading();
        // The whole parameter map is sent as body fields with high priority.
        AndroidNetworking.post(Info.API_POST_REGISTRATION)
                .addBodyParameter(params)
                .setTag("addOrder")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject json) {
                        dismissLoading();

                        try {
                            boolean ok = json.getBoolean("ok");
                            if (ok)
                            {
                                // The returned token is kept on AuthHelper and also used as the
                                // local user's m_id below.
                                AuthHelper.getInstance().token = json.getString("apiToken");
                                // Store info

                                User user = new User();
                                user.m_id = AuthHelper.getInstance().token;
                                user.first_name = firstName;
                                user.last_name = lastName;
                                // The display name joins first and last with one space, e.g. "X"
                                // and "Y" give "X Y"; an empty last name leaves a trailing space.
                                user.name = user.first_name + " " + user.last_name;
                                user.middle_name = middleName;
                                user.email = email;
                                user.mobile_number = number;

                                AuthHelper.getInstance().me = user;

                                // Profile, token and password are saved without checking any
                                // remember option, unlike login, which saves them only when its
                                // box is ticked.
                                AuthHelper.getInstance().saveMeToLocal(getActivity());
                                Common.saveInfoWithKeyValue(getActivity(), "token", AuthHelper.getInstance().token);
                                Common.saveInfoWithKeyValue(getActivity(), "password", editPassword.getText().toString());

                                registerPushToken();

                                signedUp = true;
                                // signedUp is set before PointsActivity opens so that returning
                                // from it triggers the redirect in onResume.
                                PointsActivity.open(getActivity(), 10, R.string.points_signup);
                            }
                            else
                            {
                                // A reply with ok false is expected to carry error.message; if it
                                // does not, the catch shows the generic message.
                                JSONObject errorJson = json.getJSONObject("error");
                                String message = errorJson.getString("message");
                                showToast(message);
                            }
                        } catch (Exception e) {
                            showToast("Error occurred, please contact us");
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        dismissLoading();

                        // When the error carries a body, its error.message is shown; with no body,
                        // the generic network message is used.
                        String errorStr = anError.getErrorBody();
                        if (!TextUtils.isEmpty(errorStr)) {
                            try {
                                // A body that is not JSON or lacks error.message falls back to the
                                // generic network message.
                                JSONObject errorJSON = new JSONObject(errorStr);
                                JSONObject errorJSONError = errorJSON.getJSONObject("error");
                                showToast(errorJSONError.getString("message"));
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
