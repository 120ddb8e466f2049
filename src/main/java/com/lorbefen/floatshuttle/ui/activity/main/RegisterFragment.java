/*
 * Collects a name and email for sign-up, either typed into four fields or taken from a Google or
 * Facebook account, and passes them on to the airport-selection screen. Every path ends in
 * moveNextActivity, which writes first_name, last_name and email into AuthHelper's shared
 * paramForSignUp map and then starts SelectAirportsActivity. onCreate sets up the Google client
 * and the Facebook callback. Results from the external sign-in screens come back through
 * onActivityResult, which sends RC_SIGN_IN to the Google handling and every other request code to
 * the Facebook CallbackManager. A separate button opens LoginActivity instead.
 */
package com.lorbefen.floatshuttle.ui.activity.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.data.helper.AuthHelper;
import com.lorbefen.floatshuttle.ui._base.BaseFragment;
import com.lorbefen.floatshuttle.ui.activity.intro.LoginActivity;
import com.lorbefen.floatshuttle.ui.activity.order.SelectAirportsActivity;
import com.lorbefen.floatshuttle.utils.Common;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;

import java.util.Arrays;

import org.json.JSONObject;

public class RegisterFragment extends BaseFragment {
    /**
     * Request code that onActivityResult matches to pick out the Google sign-in result; any other
     * code is passed to the Facebook callback manager.
     */
    private static final int RC_SIGN_IN = 10001;
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Receives forwarded activity results so the Facebook LoginManager can call the callback
     * registered in onCreate.
     */
    private CallbackManager callbackManager;

    @BindView(R.id.editFirstName)
    EditText editFirstName;
    @BindView(R.id.editLastName)
    EditText editLastName;
    @BindView(R.id.editEmail)
    EditText editEmail;
    @BindView(R.id.editConfirmEmail)
    EditText editConfirmEmail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Default sign-in plus the email scope, so the returned account can supply the email that
        // handleSignInResult passes on.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(getContext(), gso);

        callbackManager = CallbackManager.Factory.create();
        // Registered each time the fragment is created; the outcome only arrives if
        // onActivityResult forwards the result to callbackManager.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // A successful login is followed by a Graph request for the profile; the fields in
                // LoginResult are not used.
                successFBLogin();
            }

            @Override
            public void onCancel() {
                new AlertDialog.Builder(getContext())
                        .setTitle("Error")
                        .setMessage("Your Facebook login was canceled.")
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            }

            @Override
            public void onError(FacebookException exception) {
                // Authorization failures show no dialog, and any leftover access token is cleared
                // so the next attempt starts a fresh login; other errors show their message in a
                // dialog.
                if (exception instanceof FacebookAuthorizationException) {
                    if (AccessToken.getCurrentAccessToken() != null) {
                        LoginManager.getInstance().logOut();
                    }
                } else {
                    new AlertDialog.Builder(getContext())
                            .setTitle("Error")
                            .setMessage(exception.getMessage())
                            .setPositiveButton(android.R.string.ok, null)
                            .show();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Prefills the form for a logged-in user and puts the stored email into both email fields,
        // so the match check in actionNext passes if they are left unchanged. The fields are read
        // right after super.onCreateView, which must already have bound them.
        if (AuthHelper.isLoggedIn()) {
            editFirstName.setText(AuthHelper.getInstance().me.first_name);
            editLastName.setText(AuthHelper.getInstance().me.last_name);
            editEmail.setText(AuthHelper.getInstance().me.email);
            editConfirmEmail.setText(AuthHelper.getInstance().me.email);
        }
        return view;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_register;
    }

    @OnClick(R.id.btnNext)
    public void actionNext() {
        String firstName = editFirstName.getText().toString();
        String lastName = editLastName.getText().toString();
        String email = editEmail.getText().toString();
        String confirmEmail = editConfirmEmail.getText().toString();
        // The checks run in a fixed order, and the first failure shows its toast and stops, so an
        // empty email reports "Input your email" before any format check runs.
        if (TextUtils.isEmpty(firstName)) {
            showToast("Input your first name");
            return;
        }
        if (TextUtils.isEmpty(lastName)) {
            showToast("Input your last name");
            return;
        }
        if (TextUtils.isEmpty(email)) {
            showToast("Input your email");
            return;
        }
        if (TextUtils.isEmpty(confirmEmail)) {
            showToast("Input confirm email");
            return;
        }
        if (!Common.isValidEmail(email)) {
            showToast("Invalid email");
            return;
        }
        if (!email.equals(confirmEmail)) {
            showToast("Emails are mismatch");
            return;
        }
        moveNextActivity(email, firstName, lastName);
    }

    /**
     * Shared end point of the typed, Google and Facebook paths; values from the social providers
     * are not validated here. The cast requires the host activity to be MainMapActivity, otherwise
     * a ClassCastException is thrown after the new activity has already been started.
     */
    private void moveNextActivity(String email, String firstName, String lastName) {
        AuthHelper.getInstance().paramForSignUp.put("first_name", firstName);
        AuthHelper.getInstance().paramForSignUp.put("last_name", lastName);
        AuthHelper.getInstance().paramForSignUp.put("email", email);
        startActivity(new Intent(getContext(), SelectAirportsActivity.class));
        ((MainMapActivity)getActivity()).disableBottomBar();
    }

    @OnClick(R.id.btnGoogle)
    public void loginGoogle() {
        // A Google account that is already signed in is reused without showing any UI; otherwise
        // the sign-in screen opens and its result arrives in onActivityResult.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(getContext());
        if (account != null) {
            handleSignInResult(account);
        } else {
            Intent signInIntent = mGoogleSignInClient.getSignInIntent();
            startActivityForResult(signInIntent, RC_SIGN_IN);
        }
    }
    @OnClick(R.id.btnFacebook)
    public void loginFacebook() {
        // The current session is logged out first and the token is then read again. A remaining
        // token whose string form lacks the ACCESS_TOKEN_REMOVED marker goes straight to the
        // profile request; otherwise a new login with read permissions starts.
        LoginManager.getInstance().logOut();
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if(accessToken != null && !accessToken.toString().contains("ACCESS_TOKEN_REMOVED")){
            successFBLogin();
        }else{
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile, email"));
        }
    }

    @OnClick(R.id.btnLogin)
    public void login() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
        ((MainMapActivity)getActivity()).disableBottomBar();
    }

    private void successFBLogin() {
        // Requests the current user's profile from the Graph API with the current token. The
        // callback runs asynchronously, and of the requested fields only email, first_name and
        // last_name are read.
        GraphRequest request = GraphRequest.newMeRequest(
                AccessToken.getCurrentAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {

                    @Override
                    public void onCompleted(
                            JSONObject object,
                            GraphResponse response) {

                        // A null object means no profile came back, which is reported both as a
                        // toast and as a dialog. Exceptions while reading the fields are only
                        // printed, so the user stays on this screen.
                        if(object != null){

                            try {
                                String email = Common.getJSONStringWithKey(object, "email");
                                String firstName = Common.getJSONStringWithKey(object, "first_name");
                                String lastName = Common.getJSONStringWithKey(object, "last_name");
                                moveNextActivity(email, firstName, lastName);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }else {
                            showToast("Network Error");
                            new AlertDialog.Builder(getContext())
                                    .setTitle("Error")
                                    .setMessage("GraphicRequest is failed.")
                                    .setPositiveButton(android.R.string.ok, null)
                                    .show();
                        }
                    }

                });
        Bundle parameters = new Bundle();
        parameters.putString("fields",
                "id,name,link,gender,email,birthday,location,locale,first_name,last_name");
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first. The Google result is then unpacked from the intent, and a failed
        // sign-in shows only a toast.
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result.isSuccess()) {
                handleSignInResult(result.getSignInAccount());
            } else {
                showToast("Error occurred, Please contact us");
            }
        } else {
            // Every request code other than RC_SIGN_IN goes to the Facebook manager, which is how
            // the LoginManager callback learns the outcome.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void handleSignInResult(GoogleSignInAccount account) {
        String email = account.getEmail();
        String firstName = account.getGivenName();
        String lastName = account.getFamilyName();
        moveNextActivity(email, firstName, lastName);
    }
}
