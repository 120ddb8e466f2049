/*
 * Shows Image items in RecyclerView rows, loading each by url with Picasso, and reports clicks
 * with the whole list and the tapped position. setData swaps in the caller's list and refreshes
 * all rows, and each bound ViewHolder either loads its image or clears the view. Two AsyncTask
 * helpers pair up around a stored string. EncodeTaskRunner Base64-encodes the bitmap shown in an
 * ImageView and saves it under a url key. DecodeTaskRunner reads that string back by key and
 * decodes it into a bitmap.
 */
package com.lorbefen.floatshuttle.ui.activity.main.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.data.model.Image;
import com.lorbefen.floatshuttle.utils.Common;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnImageItemInteractionListener {
        void onImageItemClicked(List<Image> imageList, int position);
    }

    protected List<Image> mValues;

    protected OnImageItemInteractionListener mListener;

    public void setListener(OnImageItemInteractionListener listener) {
        this.mListener = listener;
    }

    public ImageAdapter() {
        mValues = new ArrayList<>();
    }

    public void setData(List<Image> list){
        // The list is kept by reference, not copied, so later changes by the caller show up only
        // after another notify call.
        this.mValues = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder2, final int position) {
        ViewHolder holder = (ViewHolder) holder2;
        holder.bindData(mValues.get(position));

        holder.imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The listener receives the full list together with the position this row was
                    // bound at.
                    mListener.onImageItemClicked(mValues, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View parentView;
        public final ImageView imgView;

        public Image mItem;

        public ViewHolder(View view) {
            super(view);
            parentView = view;
            imgView = view.findViewById(R.id.imgView);
        }

        public void bindData(Image item) {
            mItem = item;

            // The tag lets code that holds only the row view get back to its holder and mItem.
            parentView.setTag(ViewHolder.this);

            // A null or empty url clears the ImageView, so it shows nothing of an earlier item.
            if (!TextUtils.isEmpty(item.url)){
                Picasso.get().load(item.url).into(imgView);
            } else {
                Picasso.get().cancelRequest(imgView);
                imgView.setImageDrawable(null);
            }

        }
    }

    private class DecodeTaskRunner extends AsyncTask<String, String, Bitmap> {
        ImageView imgView;
        DecodeTaskRunner(ImageView imgView) {
            this.imgView = imgView;
        }

        @Override
        protected Bitmap doInBackground(String... imageUrl) {
            // The single argument is the storage key; only the first argument is read.
            String key = imageUrl[0];
            String value = Common.getInfoWithValueKey(imgView.getContext(), key);
            // A missing or empty stored value returns null, which onPostExecute then sets,
            // clearing the image.
            if (!TextUtils.isEmpty(value))
                return Common.decodeImgBase64(value);

            return null;
        }


        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Runs on the main thread, where touching the ImageView is allowed.
            imgView.setImageBitmap(bitmap);
        }
    }

    private class EncodeTaskRunner extends AsyncTask<String, String, String> {

        ImageView imgView;
        String url;

        EncodeTaskRunner(ImageView imgView) {
            this.imgView = imgView;
        }

        @Override
        protected String doInBackground(String... imageUrl) {
            url = imageUrl[0];
            // Precondition: the ImageView must hold a BitmapDrawable, or the cast throws
            // ClassCastException on the background thread.
            return Common.encodeImgBase64(((BitmapDrawable)imgView.getDrawable()).getBitmap());
        }

        @Override
        protected void onPostExecute(String imageCoded64) {
            // Saved under the url passed to execute, which is the same key DecodeTaskRunner reads.
            Common.saveInfoWithKeyValue(imgView.getContext(), url, imageCoded64);
        }
    }
}
