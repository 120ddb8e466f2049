/*
 * Shows review comments in list order, one ReviewHolder per comment. setData replaces the list and
 * clear empties it, and each is followed by a full refresh.
 */
package com.lorbefen.floatshuttle.ui.activity.business.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbefen.floatshuttle.data.model.Comment;
import com.lorbefen.floatshuttle.ui.activity.business.adapter.holder.ReviewHolder;

import java.util.ArrayList;
import java.util.List;

public class ReviewAdapter extends RecyclerView.Adapter<ReviewHolder> {
    private ArrayList<Comment> mValues = new ArrayList<>();

    public void setData(List<Comment> data) {
        // Null or empty input empties the list.
        mValues.clear();
        if (data != null) mValues.addAll(0, data);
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
        // All binding is left to the holder, which also fills each review's own strip of images.
        holder.bindData(mValues.get(position));
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }
}
