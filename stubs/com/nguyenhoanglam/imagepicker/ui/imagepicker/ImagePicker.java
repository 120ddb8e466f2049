// Replacement for the image picker (not served by any registry here): starts ImagePickerActivity for a
// result; the caller gets the picked images as the "ImagePickerImages" extra.
package com.nguyenhoanglam.imagepicker.ui.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.nguyenhoanglam.imagepicker.model.Image;

import java.util.ArrayList;

public class ImagePicker {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final Activity activity;
        private int requestCode = 100;
        private int maxSize = Integer.MAX_VALUE;
        private boolean multipleMode = true;
        private ArrayList<Image> selectedImages = new ArrayList<>();

        Builder(Activity activity) {
            this.activity = activity;
        }

        /**
         * Folder mode, camera-only, folder title, background colour, done button and
         * keep-screen-on are accepted and ignored here; the library applies them to its own picker
         * screen.
         */
        public Builder setFolderMode(boolean folderMode) {
            return this;
        }

        public Builder setCameraOnly(boolean cameraOnly) {
            return this;
        }

        public Builder setFolderTitle(String title) {
            return this;
        }

        public Builder setMultipleMode(boolean multipleMode) {
            this.multipleMode = multipleMode;
            return this;
        }

        public Builder setSelectedImages(ArrayList<Image> images) {
            if (images != null) selectedImages = images;
            return this;
        }

        public Builder setMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public Builder setBackgroundColor(String color) {
            return this;
        }

        public Builder setAlwaysShowDoneButton(boolean show) {
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder setKeepScreenOn(boolean keepScreenOn) {
            return this;
        }

        public void start() {
            Intent intent = new Intent(activity, ImagePickerActivity.class);
            intent.putParcelableArrayListExtra(ImagePickerActivity.EXTRA_IMAGES, selectedImages);
            intent.putExtra(ImagePickerActivity.EXTRA_MAX_SIZE, maxSize);
            intent.putExtra(ImagePickerActivity.EXTRA_MULTIPLE, multipleMode);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
