package com.lorbefen.floatshuttle.ui.activity.business.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbefen.floatshuttle.data.model.Comment;
import com.lorbefen.floatshuttle.ui.activity.business.adapter.holder.ReviewHolder;

import java.util.ArrayList;
import java.util.List;

public class ReviewAdapter extends RecyclerView.Adapter<ReviewHolder> {
    /**
     * Static, so all ReviewAdapter instances share these rows.
     */
    private static ArrayList<Comment> mValues = new ArrayList<>();

    public void setData(List<Comment> data) {
        // Null or empty input leaves the current reviews on screen. Only clear() empties the list.
        if (data == null || data.size() == 0) {
            return;
        }
        mValues.clear();
        mValues.addAll(0, data);
        notifyDataSetChanged();
    }

    public void clear() {
        mValues.clear();
        notifyDataSetChanged();
    }

    @Override
    public ReviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ReviewHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(final ReviewHolder holder, int position) {
        holder.bindData(mValues.get(position));
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }
}
