/*
 * Shows charter cards, each with a name and a photo loaded by Picasso, and reports a tap on a
 * card's ripple view to the listener given through setListener. setData replaces the list and
 * redraws all cards. Two background tasks work through Common: one stores an image as a Base64
 * string under its URL, and the other reads that string back into an image view.
 */
package com.lorbefen.floatshuttle.ui.activity.charter.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.data.model.Charter;
import com.lorbefen.floatshuttle.utils.Common;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CharterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected List<Charter> mValues = new ArrayList<>();
    protected OnCharterItemInteractionListener mListener;

    public void setListener(OnCharterItemInteractionListener listener) {
        mListener = listener;
    }

    public CharterAdapter() {
    }

    /**
     * Keeps the caller's list itself. A change the caller makes to a charter in that list
     * therefore shows on the card once it is redrawn.
     */
    public void setData(List<Charter> values) {
        mValues = values;

        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_charter, parent, false);

        return new ViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        final Charter item = mValues.get(position);
        holder.bindData(item);

        // A new click listener is set on each bind and captures the charter at this position, so a
        // recycled card reports the charter it now shows. With no listener set, a tap is ignored.
        holder.btnRipple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onCharterItemClicked(item);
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
        public final TextView txtTitle;
        public final View btnRipple;

        public Charter mItem;

        public ViewHolder(View view) {
            super(view);

            parentView = view;

            imgView = view.findViewById(R.id.imgView);
            txtTitle = view.findViewById(R.id.txtTitle);
            btnRipple = view.findViewById(R.id.btnRipple);
        }

        public void bindData(Charter item) {
            mItem = item;
            parentView.setTag(this);

            txtTitle.setText(mItem.name);

            // No image request is made when photo is null or empty, and the cell drops the photo
            // of the charter it showed before.
            if (!TextUtils.isEmpty(mItem.photo)) {
                Picasso.get().load(mItem.photo).into(imgView);
            } else {
                Picasso.get().cancelRequest(imgView);
                imgView.setImageDrawable(null);
            }
        }
    }

    /**
     * Looks up the string saved under the URL passed to execute and decodes it into a bitmap off
     * the main thread. When nothing is saved, the view gets a null bitmap, which leaves it empty.
     */
    private class DecodeTaskRunner extends AsyncTask<String, String, Bitmap> {
        ImageView imgView;

        DecodeTaskRunner(ImageView imgView) {
            this.imgView = imgView;
        }

        @Override
        protected Bitmap doInBackground(String... strings) {
            String url = strings[0];

            String strValue = Common.getInfoWithValueKey(imgView.getContext(), url);
            if(!TextUtils.isEmpty(strValue)) {
                return Common.decodeImgBase64(strValue);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            imgView.setImageBitmap(bitmap);
        }
    }

    /**
     * Encodes the bitmap now shown in the image view as Base64 in the background, then saves it
     * under the given URL on the main thread.
     */
    private class EncodeTaskRunner extends AsyncTask<String, String, String> {
        ImageView imgView;
        String url;

        EncodeTaskRunner(ImageView imgView) {
            this.imgView = imgView;
        }

        @Override
        protected String doInBackground(String... strings) {
            // The URL is kept in a field because onPostExecute needs it again as the storage key.
            url = strings[0];
            // The view must hold a BitmapDrawable at this point, otherwise the cast throws.
            Bitmap bitmap = ((BitmapDrawable)imgView.getDrawable()).getBitmap();
            return Common.encodeImgBase64(bitmap);
        }

        @Override
        protected void onPostExecute(String strEncode) {
            Common.saveInfoWithKeyValue(imgView.getContext(), url, strEncode);
        }
    }

    public interface OnCharterItemInteractionListener {
        void onCharterItemClicked(Charter item);
    }
}
