/*
 * Draws one business row: name, description and a thumbnail taken from the first attached file.
 * create inflates the row layout and the constructor looks up its views once. bindData then fills
 * them for each business, so one holder can be rebound many times as the list scrolls.
 */
package com.lorbefen.floatshuttle.ui.activity.business.adapter.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.data.model.Business;
import com.lorbefen.floatshuttle.data.model.Image;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class BusinessHolder extends RecyclerView.ViewHolder {
    public final View mView;
    public Business mItem;
    public final ImageView imageView;
    public final TextView txtTitle;
    public final TextView txtDescription;

    /**
     * Inflates with attachToRoot false because the RecyclerView adds the row to the list itself.
     */
    public static BusinessHolder create(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_layout_business, parent, false);
        return new BusinessHolder(view);
    }

    public BusinessHolder(View mView) {
        super(mView);
        this.mView = mView;
        imageView = mView.findViewById(R.id.imageView);
        txtTitle = mView.findViewById(R.id.txtTitle);
        txtDescription = mView.findViewById(R.id.txtDescription);
    }

    public void bindData(Business item) {
        mItem = item;
        txtTitle.setText(mItem.name);
        txtDescription.setText(mItem.description);

        // Reset to center-inside on every bind so a recycled row that last held a cropped photo
        // shows the placeholder whole; a successful load switches to center-crop.
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // With no files, only the text is set, no image load starts and the row drops the
        // thumbnail of the business it showed before.
        if (mItem.files == null || mItem.files.size() <= 0) {
            Picasso.get().cancelRequest(imageView);
            imageView.setImageDrawable(null);
            return;
        }
        // Only the first file becomes the thumbnail: with files [a, b, c] the row shows a.
        Image image = mItem.files.get(0);
        if (!TextUtils.isEmpty(image.url)) {
            Picasso.get().load(image.url)
                    .placeholder(R.mipmap.ic_user)
                    .into(imageView, new Callback() {
                        @Override
                        public void onSuccess() {
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        }

                        @Override
                        public void onError(Exception e) {
                            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        }
                    });
        }
    }
}
