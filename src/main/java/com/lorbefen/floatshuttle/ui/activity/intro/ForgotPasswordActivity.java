/*
 * Lets a user request a password reset by email. The send button checks that the email field is
 * non-empty, then sendEmail shows a loading indicator, calls the shared AuthHelper, and reports
 * the result as a toast based on the reply's boolean "ok" field. A second path, sendCode, posts a
 * code form-encoded and, when the reply's status is 1, restarts the task at LoginActivity. Each
 * callback dismisses the loading indicator before it reads the reply.
 */
package com.lorbefen.floatshuttle.ui.activity.intro;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.data.base.BaseDataHelper;
import com.lorbefen.floatshuttle.data.helper.AuthHelper;
import com.lorbefen.floatshuttle.ui._base.BaseActivity;

import org.json.JSONObject;

public class ForgotPasswordActivity extends BaseActivity {

    /**
     * Assigned by ForgotPasswordActivity_ViewBinding and set back to null by its unbind, so it can
     * only be read while the views are bound.
     */
    @BindView(R.id.emailET)
    EditText emailET;

    // Override

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getRootLayoutResID() {
        return R.layout.activity_forgot_password;
    }


    // Action

    @OnClick(R.id.backBtn)
    public void onBack() {
        finish();
    }

    @OnClick(R.id.sendBtn)
    public void onSend() {
        // Only an empty string is rejected; whitespace-only text or a malformed address goes to
        // the server unchanged.
        if (emailET.getText().toString().isEmpty()) {
            showToast("Please input email");
            return;
        }
        sendEmail();
    }

    // API

    void sendEmail()
    {
        showLoading();

        // The email is read from the field at send time rather than passed in, so it matches what
        // was on screen when the button was pressed.
        AuthHelper.getInstance().forgotPassword(emailET.getText().toString(), new BaseDataHelper.OnResponseListener() {
            @Override
            public void onResponse(Object response) {
                dismissLoading();

                try
                {
                    // The cast assumes AuthHelper hands back a JSONObject; a different type, or a
                    // missing or non-boolean "ok" key, throws into the catch below and shows the
                    // server-error message.
                    JSONObject json = (JSONObject)response;

                    boolean ok = json.getBoolean("ok");
                    if (ok)
                    {
                        showToast(R.string.msg_success_sent_email);
                    }
                    else
                    {
                        showToast(R.string.msg_server_error);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    showToast(R.string.msg_server_error);
                }
            }

            @Override
            public void onError(String message) {
                // The message from AuthHelper is shown as it arrives, with no local wording.
                dismissLoading();
                showToast(message);
            }
        });
    }


    void sendCode(String code)
    {
        // Sends the code as a form-encoded body field; the tag lets the networking library
        // identify or cancel this request by name.
        AndroidNetworking.post("resetPassword/?token=")
                .addHeaders("content-type", "application/x-www-form-urlencoded")
                .addBodyParameter("code", code)
                .setTag("reset_password")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(final JSONObject response){
                        dismissLoading();

                        try {
                            int status = response.getInt("status");

                            // Any status other than 1 counts as failure, and a missing or
                            // non-integer status ends in the catch instead.
                            if (status == 1)
                            {
                                showToast("New password sent to your email");

                                Intent intent = new Intent(mContext, LoginActivity.class);
                                // CLEAR_TASK together with NEW_TASK removes every activity in the
                                // current task, so the login screen becomes the only one and Back
                                // leaves the app instead of returning here.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                            else
                            {
                                showToast("Parse status error.");
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                            showToast("Error");
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        dismissLoading();
                        showToast("Network Error");
                    }
                });
    }
}
