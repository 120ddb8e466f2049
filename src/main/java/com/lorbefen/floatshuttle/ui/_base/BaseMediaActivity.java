/*
 * Lets a subclass obtain a photo as a local file. showSelectImageDialog leads to the camera or to
 * a content picker, and both results return through onActivityResult. That method writes the image
 * into a new cache file and passes the file's Uri to updateImageViewWithUri, the hook subclasses
 * override.
 */
package com.lorbefen.floatshuttle.ui._base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A screen that takes a picture from the camera or the gallery and hands it on as a file Uri to
 * updateImageViewWithUri.
 */
public abstract class BaseMediaActivity extends BaseActivity {
    /**
     * The two codes let onActivityResult tell the camera result from the picker result.
     */
    static final int RC_TAKE_PHOTO = 3101;
    static final int RC_PICK_PHOTO = 3102;

    /** Offers the camera or the gallery; the camera is asked for its permission first. */
    public void showSelectImageDialog(boolean cameraOnly) {
        if (cameraOnly) {
            takePhoto();
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle("Photo")
                .setItems(new CharSequence[]{"Take a photo", "Choose from gallery"}, (dialog, which) -> {
                    // which is the index of the tapped item, so 0 is the first entry, "Take a
                    // photo".
                    if (which == 0) takePhoto();
                    else pickPhoto();
                })
                .show();
    }

    void takePhoto() {
        // The capture starts at once only when the permission is already held.
        if (requestCameraPermission()) callbackPermissionGranted();
    }

    void pickPhoto() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, RC_PICK_PHOTO);
    }

    @Override
    public void callbackPermissionGranted() {
        // Without an output Uri, the camera app returns a small thumbnail Bitmap under the "data"
        // extra, which onActivityResult reads.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), RC_TAKE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) return;
        // The millisecond timestamp gives each photo its own name in the cache directory.
        File file = new File(getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            if (requestCode == RC_TAKE_PHOTO && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else if (requestCode == RC_PICK_PHOTO && data.getData() != null) {
                try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                    byte[] buf = new byte[8192];
                    int n;
                    while (in != null && (n = in.read(buf)) > 0) out.write(buf, 0, n);
                }
            } else {
                return;
            }
        } catch (Exception e) {
            // Any failure to open, read or write shows a toast and hands on no Uri.
            showToast("Could not read the photo");
            return;
        }
        // Reached only after both streams are closed, so the file is complete.
        updateImageViewWithUri(Uri.fromFile(file));
    }

    public void updateImageViewWithUri(Uri imageUri) {
    }
}
