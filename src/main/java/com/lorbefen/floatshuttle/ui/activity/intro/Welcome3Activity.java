/*
 * Last intro page: it records that first use of the app is over and asks for fine location access
 * before closing. If the permission is already held, the page finishes at once. Otherwise the
 * answer arrives in onRequestPermissionsResult, which starts tracking and finishes on a grant, or
 * shows a confirmation dialog on a denial. Back opens a new Welcome2Activity and closes this page.
 */
package com.lorbefen.floatshuttle.ui.activity.intro;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbefen.floatshuttle.data.helper.TrackingHelper;
import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.ui._base.BaseActivity;
import com.lorbefen.floatshuttle.utils.Common;

public class Welcome3Activity extends BaseActivity {

    @Override
    protected int getRootLayoutResID() {
        return R.layout.activity_welcome3;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.btnBack)
    void actionBack() {
        startActivityWithRightAnim(new Intent(this, Welcome2Activity.class));
        finish();
    }

    @OnClick(R.id.btnNext)
    void actionNext() {

        // The flag is saved before the permission check, so a denied or interrupted request still
        // marks the intro as seen.
        Common.saveBooleanWithKeyValue(this, "key_first_using_app", false);

        // 12 is the request code for the location permission
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 12);
        } else {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 12) {
            // An empty result array, which Android returns when the request is interrupted, is
            // handled the same way as a denial.
            if (grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_DENIED) {
                showConfirmDialog();
            } else {
                // Tracking starts only on this grant path; when the permission was already held,
                // actionNext finishes without reaching this call.
                TrackingHelper.getInstance().startTracking(this);
                finish();
            }
        }
    }

    private void showConfirmDialog() {
        // Sure closes the page. Cancel only dismisses the dialog and leaves the user here, where
        // tapping next asks for the permission again.
        new MaterialDialog.Builder(getActivity()).customView(R.layout.dialog_confirm_access_location, true).positiveText("Sure").onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                finish();
            }
        }).negativeText("Cancel").onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

            }
        }).show();
    }
}
