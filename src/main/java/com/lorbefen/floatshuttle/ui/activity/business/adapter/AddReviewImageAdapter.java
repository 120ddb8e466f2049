/*
 * Lists the images picked for a new review behind one extra leading cell that acts as an add
 * button. Position 0 binds the add cell, which calls back to the listener, while every later
 * position p shows image p - 1, loaded from its file path, with a remove button that deletes it
 * from the list. Callers fill the list through setData or addData, and the adapter reads and edits
 * that same list both for drawing and for removal.
 */
package com.lorbefen.floatshuttle.ui.activity.business.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbefen.floatshuttle.R;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AddReviewImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds only the images, so the index into this list is always the adapter position minus one.
     */
    protected ArrayList<Image> mValues = new ArrayList<>();
    OnAddImageListener mListener;

    public AddReviewImageAdapter(OnAddImageListener listener) {
        this.mListener = listener;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so the remove button edits that list too.
     */
    public void setData(ArrayList<Image> data) {
        mValues = data;
        notifyDataSetChanged();
    }

    public void addData(List<Image> data) {
        mValues.addAll(data);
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
        // The add cell can reuse a holder that showed a photo before, so its pending load is
        // cancelled and the picture cleared before the buttons switch.
        if (position == 0) {
            Picasso.get().cancelRequest(viewHolder.imgView);
            viewHolder.imgView.setImageDrawable(null);
            viewHolder.btnRemove.setVisibility(View.GONE);
            viewHolder.btnAdd.setVisibility(View.VISIBLE);
            viewHolder.btnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onAddImage();
                }
            });
        } else {
            viewHolder.bindData(mValues.get(position - 1));
            viewHolder.btnAdd.setVisibility(View.GONE);
            viewHolder.btnRemove.setVisibility(View.VISIBLE);
            viewHolder.btnRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With two images, tapping remove at position 2 deletes index 1, the second
                    // image. The full refresh rebinds every row, so each click listener picks up
                    // its new position.
                    mValues.remove(position - 1);
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One more than the image count to make room for the add cell, so an empty list still
        // shows one row.
        return mValues.size() + 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View parentView;
        public Image mItem;
        public final ImageView imgView;
        public final View btnAdd;
        public final View btnRemove;

        public ViewHolder(View view) {
            super(view);
            parentView = view;
            imgView = view.findViewById(R.id.imgView);
            btnAdd = view.findViewById(R.id.btnAdd);
            btnRemove = view.findViewById(R.id.btnRemove);
        }

        public void bindData(Image item) {
            mItem = item;
            parentView.setTag(this);
            Picasso.get().load(new File(mItem.getPath())).into(imgView);
        }
    }

    public interface OnAddImageListener {
        void onAddImage();
    }
}
