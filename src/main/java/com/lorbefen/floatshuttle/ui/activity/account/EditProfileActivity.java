/*
 * Lets the user edit the profile fields and home airport of the shared user object from
 * AuthHelper. onCreate fills the form from that object and then starts loading airports. When
 * loading succeeds, callbackSucceedLoadAirport fills the spinner and preselects the home airport.
 * The airport field holds the current choice: it starts as the stored home airport and is replaced
 * on each spinner selection. On update, each field that differs from the stored value is sent in
 * its own request, and each successful response copies that one value into the shared user.
 */
package com.lorbefen.floatshuttle.ui.activity.account;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;
import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.data.helper.AuthHelper;
import com.lorbefen.floatshuttle.data.model.AirportMD;
import com.lorbefen.floatshuttle.data.model.User;
import com.lorbefen.floatshuttle.ui._base.AppBaseActivity;
import com.lorbefen.floatshuttle.ui._base.BaseActivity;
import com.lorbefen.floatshuttle.utils.Common;
import com.lorbefen.floatshuttle.utils.Info;

import org.json.JSONException;
import org.json.JSONObject;

public class EditProfileActivity extends AppBaseActivity {

    /**
     * Starts the screen with no extras, since the form is filled from the shared user rather than
     * from the intent.
     */
    public static void open(Context context) {
        Intent intent = new Intent(context, EditProfileActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.spinner)
    SmartMaterialSpinner spinner;

    @BindView(R.id.editFirstName)
    EditText editFirstName;

    @BindView(R.id.editLastName)
    EditText editLastName;

    @BindView(R.id.editEmail)
    EditText editEmail;

    @BindView(R.id.editMobileNumber)
    EditText editMobileNumber;

    @BindView(R.id.editStreet)
    EditText editStreet;

    @BindView(R.id.editCity)
    EditText editCity;

    @BindView(R.id.editState)
    EditText editState;

    @BindView(R.id.editZip)
    EditText editZip;

    // selected airport

    AirportMD airport;

    /**
     * initUserInfo runs before loadAirports, so the airport field is already set when initLayout
     * reads it to preselect the spinner.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // get user infomation
        initUserInfo();

        // load airport list
        loadAirports();
    }

    /**
     * Copies the stored values into the form and takes the stored home airport, which may be null,
     * as the starting choice.
     */
    void initUserInfo() {
        User me = AuthHelper.getInstance().me;

        // airport
        airport = me.home_airport;

        editFirstName.setText(me.first_name);
        editLastName.setText(me.last_name);
        editEmail.setText(me.email);
        editMobileNumber.setText(me.mobile_number);
        editStreet.setText(me.street);
        editCity.setText(me.city);
        editState.setText(me.state);
        editZip.setText(me.zip);
    }

    /**
     * The checks run in this order and stop at the first failure with a toast: first name, last
     * name, email present, email valid, mobile number present. Street, city, state and zip may be
     * left empty. After the checks, every field whose text differs from the stored value gets its
     * own request. For example, changing only the city and zip sends two requests, keyed "city"
     * and "zip", and shows two toasts. Unchanged fields send nothing.
     */
    @OnClick(R.id.btnUpdate)
    void update() {
        if (TextUtils.isEmpty(editFirstName.getText().toString())) {
            showToast("Please input your first name");
            return;
        }
        if (TextUtils.isEmpty(editLastName.getText().toString())) {
            showToast("Please input your last name");
            return;
        }
        if (TextUtils.isEmpty(editEmail.getText().toString())) {
            showToast("Please input your email");
            return;
        }
        if (!Common.isValidEmail(editEmail.getText().toString())) {
            showToast("Please input valid email address");
            return;
        }
        if (TextUtils.isEmpty(editMobileNumber.getText().toString())) {
            showToast("Please input your mobile number");
            return;
        }

        // get user infomation
        User me = AuthHelper.getInstance().me;

        // compare and update every field
        if (!editFirstName.getText().toString().equals(me.first_name)) {
            updateField("first_name", editFirstName.getText().toString());
        }
        if (!editLastName.getText().toString().equals(me.last_name)) {
            updateField("last_name", editLastName.getText().toString());
        }
        if (!editEmail.getText().toString().equals(me.email)) {
            updateField("email", editEmail.getText().toString());
        }
        if (!editMobileNumber.getText().toString().equals(me.mobile_number)) {
            updateField("mobile_number", editMobileNumber.getText().toString());
        }
        if (!editStreet.getText().toString().equals(me.street)) {
            updateField("street", editStreet.getText().toString());
        }
        if (!editCity.getText().toString().equals(me.city)) {
            updateField("city", editCity.getText().toString());
        }
        if (!editState.getText().toString().equals(me.state)) {
            updateField("state", editState.getText().toString());
        }
        if (!editZip.getText().toString().equals(me.zip)) {
            updateField("zip", editZip.getText().toString());
        }
        // The airport is sent by ID only when one is chosen and it differs from the stored
        // airport, or no airport is stored. Choosing the same airport again sends nothing.
        if (airport != null && (me.home_airport == null || !airport.getID().equals(me.home_airport.getID()))) {
            updateField("home_airport", airport.getID());
        }
    }

    @OnClick(R.id.btnBack)
    public void actionBack() {
        finish();
    }

    /**
     * Called after the base class has loaded airports, so mEnabledAirportNames is ready to fill
     * the spinner.
     */
    @Override
    protected void callbackSucceedLoadAirport() {
        super.callbackSucceedLoadAirport();

        // show loaded airport in spinner
        initLayout();
    }

    void initLayout() {
        // The spinner holds names only, and a selected position is mapped back through
        // mEnabledAirportNames.
        spinner.setItem(mEnabledAirportNames);

        // show home airport
        if (airport != null && !TextUtils.isEmpty(airport.getID())) {
            // A position in mEnabledAirportNames, the spinner's list. If the airport is not found,
            // -1 is passed on as is.
            int indexOfSelectedAirport = getAirportIndex(airport.getID());
            spinner.setSelection(indexOfSelectedAirport);
        }

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // Finds the airport object by the name at the chosen position, so the names in the
                // list must match those that getAirportByName knows.
                airport = BaseActivity.getAirportByName(mEnabledAirportNames.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                showToast("Not selected");
            }
        });
    }

    /**
     * Sends one field as a PUT. The URL is the update format string filled with the auth token and
     * the key, plus the value as a query parameter. Uri.encode escapes the value, so "New York"
     * goes out as "New%20York". Any response that reaches onResponse is taken as success.
     */
    void updateField(final String key, final String value) {

        showLoading();
        AndroidNetworking.put(String.format(Info.API_PUT_UPDATE_FIELD, AuthHelper.getToken(), key) + "?value=" + Uri.encode(value))
                .setTag("update_field")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject obj) {
                        dismissLoading();

                        // Copies the change into the shared user by key, so AccountActivity shows
                        // it on resume. For home_airport, the current airport object is stored
                        // rather than the ID string that was sent.
                        try {
                            showToast("Successfully updated.");

                            // update local information
                            if (key.equals("first_name")) {
                                AuthHelper.getInstance().me.first_name = value;
                            } else if (key.equals("last_name")) {
                                AuthHelper.getInstance().me.last_name = value;
                            } else if (key.equals("email")) {
                                AuthHelper.getInstance().me.email = value;
                            } else if (key.equals("mobile_number")) {
                                AuthHelper.getInstance().me.mobile_number = value;
                            } else if (key.equals("street")) {
                                AuthHelper.getInstance().me.street = value;
                            } else if (key.equals("city")) {
                                AuthHelper.getInstance().me.city = value;
                            } else if (key.equals("state")) {
                                AuthHelper.getInstance().me.state = value;
                            } else if (key.equals("zip")) {
                                AuthHelper.getInstance().me.zip = value;
                            } else if (key.equals("home_airport")) {
                                AuthHelper.getInstance().me.home_airport = airport;
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            showToast("Error occurred, please contact us");
                            return;
                        }
                    }
                    @Override
                    public void onError(ANError anError) {
                        dismissLoading();

                        // handle error
                        String errorBody = anError.getErrorBody();
                        // An error body shaped as {"error":{"message":...}} has its message shown.
                        // Any other body, or none, gives the generic network toast.
                        if (!TextUtils.isEmpty(errorBody)) {
                            try {
                                JSONObject obj = new JSONObject(errorBody);
                                JSONObject objError = obj.getJSONObject("error");
                                String message = objError.getString("message");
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
     * Layout that the base class inflates for this screen.
     */
    @Override
    protected int getRootLayoutResID() {
        return R.layout.activity_edit_profile;
    }
}
