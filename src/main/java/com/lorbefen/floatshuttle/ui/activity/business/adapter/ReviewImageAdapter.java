/*
 * Shows the remote images attached to a review, one cell per image, loaded by URL through Picasso.
 * setData swaps in the caller's list and refreshes. Each holder then clears its old picture and,
 * when the image has a URL, loads it with a placeholder, switching to a cropped fill only once the
 * load succeeds.
 */
package com.lorbefen.floatshuttle.ui.activity.business.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.data.model.Image;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ReviewImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected List<Image> mValues = new ArrayList<>();

    public void setData(List<Image> data) {
        // The caller's list is kept as is, not copied; ReviewHolder passes a comment's files
        // straight in here.
        mValues = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_review_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.bindData(mValues.get(position));
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View parentView;
        public Image mItem;
        public final ImageView imgView;

        public ViewHolder(View view) {
            super(view);
            parentView = view;
            imgView = view.findViewById(R.id.imgView);
        }

        public void bindData(Image item) {
            mItem = item;
            parentView.setTag(this);
            // Starts as center-inside so the placeholder logo fits the cell undistorted; the
            // success callback switches to center-crop for the real photo.
            imgView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // No load is started for a null or empty URL, and the photo shown before is dropped.
            Picasso.get().cancelRequest(imgView);
            imgView.setImageDrawable(null);
            if (!TextUtils.isEmpty(mItem.url)) {
                Picasso.get().load(mItem.url)
                        .placeholder(R.mipmap.logo_icon)
                        .into(imgView, new Callback() {
                            @Override
                            public void onSuccess() {
                                imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            }

                            @Override
                            public void onError(Exception e) {
                                // A failed load leaves the cell in center-inside, the same mode
                                // that was set before the load started.
                                imgView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                            }
                        });
            }
        }
    }

    public interface OnImageItemInteractionListener {
        void onImageItemClicked(List<Image> images, int position);
    }
}
