/*
 * Shows the signed-in user's profile from the shared user object held by AuthHelper. It also lets
 * the user change the avatar or open the screens that edit the profile, card and password. Tapping
 * the avatar sets avatarPicked and opens the base class's image dialog. A chosen image reaches
 * updateImageViewWithUri, which shows it and uploads it. A successful upload writes the returned
 * filename back into the shared user.
 */
package com.lorbefen.floatshuttle.ui.activity.account;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.data.helper.AuthHelper;
import com.lorbefen.floatshuttle.data.model.User;
import com.lorbefen.floatshuttle.ui._base.BaseMediaActivity;
import com.lorbefen.floatshuttle.utils.Info;
import com.jq.avatar_library.AvatarView;
import com.squareup.picasso.Picasso;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountActivity extends BaseMediaActivity {

    /**
     * Starts the screen with no extras, since everything shown is read from the shared user.
     */
    public static void open(Context context){
        Intent intent = new Intent(context, AccountActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.avatar)
    AvatarView avatarView;

    @BindView(R.id.txtUsername)
    TextView txtUsername;

    @BindView(R.id.txtEmail)
    TextView txtEmail;

    @BindView(R.id.txtPhone)
    TextView txtPhone;

    @BindView(R.id.txtAddress)
    TextView txtAddress;

    @BindView(R.id.txtHomeAirport)
    TextView txtHomeAirport;

    @BindView(R.id.txtCardNumber)
    TextView txtCardNumber;

    @BindView(R.id.txtExpirationDate)
    TextView txtExpirationDate;



    // data

    boolean avatarPicked = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs on the first show and again on every return to the screen, so values changed on the
     * edit screens appear here. Empty values show as "-".
     */
    @Override
    public void onResume() {
        super.onResume();

        // fill user information
        User me = AuthHelper.getInstance().me;

        txtUsername.setText(me.getDisplayName());
        txtEmail.setText(me.email);
        if (TextUtils.isEmpty(me.mobile_number)) {
            txtPhone.setText("-");
        } else {
            txtPhone.setText(me.mobile_number);
        }
        if (TextUtils.isEmpty(me.street)) {
            txtAddress.setText("-");
        } else {
            txtAddress.setText(me.street);
        }
        if (me.home_airport == null || TextUtils.isEmpty(me.home_airport.name)) {
            txtHomeAirport.setText("-");
        } else {
            txtHomeAirport.setText(me.home_airport.name);
        }
        if (TextUtils.isEmpty(me.stripe_card_last4)) {
            txtCardNumber.setText("-");
        } else {
            // Only the last four digits are kept, so for last4 "1234" this shows "**** **** ****
            // 1234".
            txtCardNumber.setText("**** **** **** " + me.stripe_card_last4);
        }
        txtExpirationDate.setText(me.getExpireDate());

        // Skipped once the avatar has been tapped, so a later resume does not replace the locally
        // chosen image with the stored photo URL. The flag is set on the tap itself, so it holds
        // even if no image is then picked.
        if (!avatarPicked && !TextUtils.isEmpty(me.photo)) {
            Picasso.get()
                    .load(me.photo)
                    .placeholder(R.mipmap.avatar)
                    .into(avatarView);
        }
    }

    // UI

    @OnClick(R.id.avatar)
    void actionAvatar() {
        avatarPicked = true;
        showSelectImageDialog(false);
    }

    @OnClick(R.id.btnBack)
    public void actionBack() {
        finish();
    }

    @Override
    public void updateImageViewWithUri(Uri imageUri) {
        // Calls the base handling first, then shows the image from its URI at once, before the
        // upload completes.
        super.updateImageViewWithUri(imageUri);

        avatarView.setImageUri(imageUri);

        // save photo
        postProfilePhoto(imageUri);

    }

    /**
     * Uploads the image as a multipart part named "file". The URL is the photo format string
     * filled with the auth token. The file is built from the URI's path, so the URI must name a
     * local file. The loading indicator shown here is dismissed in both callbacks.
     */
    void postProfilePhoto(Uri imageUri) {

        showLoading();
        AndroidNetworking.upload(String.format(Info.API_POST_UPDATE_PHOTO, AuthHelper.getToken()))
                .addMultipartFile("file", new File(imageUri.getPath()))
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject obj) {
                        dismissLoading();

                        try {
                            // Success is read from the "ok" flag, and only then is the returned
                            // "filename" stored as the user's photo. A missing key throws and
                            // lands in the catch, which shows the failure toast.
                            if (obj.getBoolean("ok")) {
                                // update local profile
                                AuthHelper.getInstance().me.photo = obj.getString("filename");
                                showToast("Successfully updated.");
                            } else {
                                showToast("Failed, please contact us");
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            showToast("Failed, please contact us");
                            return;
                        }
                    }
                    @Override
                    public void onError(ANError anError) {
                        dismissLoading();

                        // handle error
                        String errorBody = anError.getErrorBody();
                        // An error body shaped as {"error":{"message":...}} has its message shown
                        // as is. Any other body, or no body, gives the generic network toast.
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
     * These edit buttons only open their screens; changes come back through the shared user, which
     * onResume reads again.
     */
    @OnClick(R.id.btnEdit)
    void updateInfo() {
        EditProfileActivity.open(AccountActivity.this);
    }

    @OnClick(R.id.btnEditPayment)
    void updateCard() {
        UpdateCardActivity.open(AccountActivity.this);
    }

    @OnClick(R.id.btnUpdatePassword)
    void updatePassword() {
        UpdatePasswordActivity.open(AccountActivity.this);
    }

    @Override
    protected int getRootLayoutResID() {
        return R.layout.activity_account;
    }
}
