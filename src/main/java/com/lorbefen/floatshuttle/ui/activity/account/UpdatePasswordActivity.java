/*
 * Changes the signed-in user's password through two chained requests. actionUpdate checks the
 * three fields, then logs in again with the stored email and the old password. Only if that login
 * succeeds does updatePassword send the new value. The loading dialog stays up across both
 * requests, and each final callback dismisses it.
 */
package com.lorbefen.floatshuttle.ui.activity.account;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.AutoCompleteTextView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.data.base.BaseDataHelper;
import com.lorbefen.floatshuttle.data.helper.AuthHelper;
import com.lorbefen.floatshuttle.ui._base.BaseActivity;
import com.lorbefen.floatshuttle.utils.Info;

import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Changes the password: the server must accept the old one for this customer's email, and the new
 * one is stored on the server as the "password" field.
 */
public class UpdatePasswordActivity extends BaseActivity {

    public static void open(Context context) {
        context.startActivity(new Intent(context, UpdatePasswordActivity.class));
    }

    @BindView(R.id.editOldPassword)
    AutoCompleteTextView editOldPassword;

    @BindView(R.id.editNewPassword)
    AutoCompleteTextView editNewPassword;

    @BindView(R.id.editConfirmPassword)
    AutoCompleteTextView editConfirmPassword;

    @OnClick(R.id.btnBack)
    void actionBack() {
        finish();
    }

    @OnClick(R.id.btnUpdate)
    void actionUpdate() {
        String oldPassword = editOldPassword.getText().toString();
        final String newPassword = editNewPassword.getText().toString();
        // Checks run in order and stop at the first failure, so with every field empty only the
        // old-password field shows an error.
        if (TextUtils.isEmpty(oldPassword)) {
            editOldPassword.setError("Please input your password");
            editOldPassword.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(newPassword)) {
            editNewPassword.setError("Please input a new password");
            editNewPassword.requestFocus();
            return;
        }
        // The two are compared exactly as typed, with no trimming, so a trailing space makes them
        // differ.
        if (!newPassword.equals(editConfirmPassword.getText().toString())) {
            editConfirmPassword.setError("The passwords do not match");
            editConfirmPassword.requestFocus();
            return;
        }

        showLoading();
        // Uses the email of the user AuthHelper holds; the response body is ignored, and success
        // alone matters.
        AuthHelper.getInstance().login(AuthHelper.getInstance().me.email, oldPassword, new BaseDataHelper.OnResponseListener() {
            @Override
            public void onResponse(Object response) {
                updatePassword(newPassword);
            }

            @Override
            public void onError(String message) {
                // Every login failure is shown as a wrong old password, whatever message the
                // helper passes.
                dismissLoading();
                editOldPassword.setError("The password is wrong");
                editOldPassword.requestFocus();
            }
        });
    }

    void updatePassword(final String newPassword) {
        // The format takes the token first and the field name second, and the new value goes in
        // the "value" body parameter. The tag lets AndroidNetworking cancel this request by name.
        AndroidNetworking.put(String.format(Info.API_PUT_UPDATE_FIELD, AuthHelper.getToken(), "password"))
                .addBodyParameter("value", newPassword)
                .setTag("update_password")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dismissLoading();
                        showToast("Successfully updated.");
                        finish();
                    }

                    @Override
                    public void onError(ANError anError) {
                        dismissLoading();
                        // The screen stays open with the typed values, so the user can retry.
                        showToast("Network error, please contact us");
                    }
                });
    }

    @Override
    protected int getRootLayoutResID() {
        return R.layout.activity_update_password;
    }
}
