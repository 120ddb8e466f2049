/*
 * Signs a user in with email and password and, when the remember box is ticked, keeps credentials
 * and profile for automatic login later. Opening the screen with a saved "isRemember" of "true"
 * fills the fields and logs in at once. A successful login stores the API token on the shared
 * AuthHelper, registers for push, syncs tracking, then loads the user record; the activity
 * finishes only after that second call succeeds. Other buttons open sign-up, password reset, or a
 * video screen configured through static fields.
 */
package com.lorbefen.floatshuttle.ui.activity.intro;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.bluelinelabs.logansquare.LoganSquare;
import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.data.base.BaseDataHelper;
import com.lorbefen.floatshuttle.data.helper.AuthHelper;
import com.lorbefen.floatshuttle.data.helper.TrackingHelper;
import com.lorbefen.floatshuttle.data.model.User;
import com.lorbefen.floatshuttle.ui._base.BaseActivity;
import com.lorbefen.floatshuttle.ui.activity.main.VideoActivity;
import com.lorbefen.floatshuttle.utils.Common;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    /**
     * Adds no intent flags, so the login screen is pushed onto the caller's task.
     */
    public static void open(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @BindView(R.id.emailET)
    EditText emailET;

    @BindView(R.id.passwordET)
    EditText passwordET;

    /**
     * Bound to the layout id remeberCB; the binding class looks it up by that exact id.
     */
    @BindView(R.id.remeberCB)
    CheckBox rememberCB;

    // Override

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // equals is called on the returned value, so getValueFromKey must not return null here;
        // only the exact text "true" triggers auto-login. The fields are filled first because
        // login reads them.
        if (getValueFromKey("isRemember").equals("true")) {
            emailET.setText(getValueFromKey("email"));
            passwordET.setText(getValueFromKey("password"));
            rememberCB.setChecked(true);
            // Auto-login bypasses onLogin's empty-field checks and uses the stored values
            // directly.
            login();
        } else {
            rememberCB.setChecked(false);
        }
    }

    @Override
    protected int getRootLayoutResID() {
        return R.layout.activity_login;
    }

    // Action

    @OnClick(R.id.loginBtn)
    public void onLogin() {
        if (emailET.getText().toString().isEmpty()) {
            showToast("Please input your email");
            return;
        }
        if (passwordET.getText().toString().isEmpty()) {
            showToast("Please input your password");
            return;
        }
        login();
    }

    @OnClick(R.id.btnSignUp)
    public void onSignup() {
        // Finishes so the sign-up screen replaces login rather than stacking above it.
        startActivityWithAnim(new Intent(mContext, SignUpActivity.class));
        finish();
    }

    @OnClick(R.id.forgotTV)
    public void onForgotPassword() {
        startActivityWithAnim(new Intent(mContext, ForgotPasswordActivity.class));
    }

    @OnClick(R.id.flightExpBtn)
    public void onFlightExperience() {
        // VideoActivity is configured through static fields instead of intent extras, so all four
        // must be set before starting it, and they overwrite whatever the previous caller left
        // there.
        VideoActivity.sTitle = "Flight Experience";
        VideoActivity.sFrom = VideoActivity.FROM_OTHER;
        VideoActivity.sUrl = "https://www.youtube.com/watch?v=1OJ2RU1fhOU";
        VideoActivity.sID = "1OJ2RU1fhOU";
        startActivityWithAnim(new Intent(mContext, VideoActivity.class));
    }

    @OnClick(R.id.appExpBtn)
    public void onAppExperience() {
        VideoActivity.sTitle = "App Experience";
        VideoActivity.sFrom = VideoActivity.FROM_OTHER;
        VideoActivity.sUrl = "https://youtu.be/mSZ44JACL6g";
        VideoActivity.sID = "mSZ44JACL6g";
        startActivityWithAnim(new Intent(mContext, VideoActivity.class));

    }


    @OnClick(R.id.btnGoToMain)
    void goToMain() {
        // Closes without signing in; the screen below becomes visible again.
        hideKeyboard();
        finish();
    }


    // API

    void login() {
        hideKeyboard();
        showLoading();

        AuthHelper.getInstance().login(emailET.getText().toString(), passwordET.getText().toString(), new BaseDataHelper.OnResponseListener() {
            @Override
            public void onResponse(Object response) {
                dismissLoading();
                try {
                    JSONObject json = (JSONObject) response;
                    // The token is stored on the singleton before registerPushToken, syncList and
                    // loadUserInfo are called, so it is already in place when they run.
                    AuthHelper.getInstance().token = json.getString("apiToken");
                    // Password and token are only written through Common when remember is ticked.
                    if (rememberCB.isChecked()) {
                        Common.saveInfoWithKeyValue(getActivity(), "password", passwordET.getText().toString());
                        Common.saveInfoWithKeyValue(getActivity(), "token", AuthHelper.getInstance().token);
                    }
                    registerPushToken();
                    TrackingHelper.getInstance().syncList();

                    // loadUserInfo shows its own loading indicator, which is why this one was
                    // dismissed first; the screen stays open until that call ends.
                    loadUserInfo();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Reached when the reply is not a JSONObject or lacks "apiToken"; the user
                    // stays on the login screen.
                    showToast("Error occurred, please contact us");
                }
            }

            @Override
            public void onError(String message) {
                dismissLoading();
                showToast(message);
            }
        });
    }

    /**
     * Second step of sign-in: fetches the user record, puts it on AuthHelper and closes the screen
     * only if parsing succeeds.
     */
    void loadUserInfo() {
        showLoading();
        AuthHelper.getInstance().loadUserInfo(new BaseDataHelper.OnResponseListener() {
            @Override
            public void onResponse(Object response) {
                dismissLoading();
                try {
                    // The reply is turned back into text and parsed by LoganSquare into a User,
                    // replacing any previous me.
                    AuthHelper.getInstance().me = LoganSquare.parse(response.toString(), User.class);
                    if (rememberCB.isChecked()) {
                        AuthHelper.getInstance().saveMeToLocal(getActivity());
                    }
                    // Only reached after a successful parse; on failure the entered values stay on
                    // screen for a retry.
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("Error occurred during load user information, please contact us");
                }
            }

            @Override
            public void onError(String message) {
                dismissLoading();
                showToast(message);
            }
        });
    }

}
