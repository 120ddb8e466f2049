/*
 * Shows news comments with the author's name, text, time label and avatar, and reports row taps by
 * position. The backing list is static, so every instance reads and writes the same comments.
 * addComment appends, setComments replaces the contents, and initComments swaps in a fresh empty
 * list.
 */
package com.lorbefen.floatshuttle.ui.activity.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.data.model.NewsComment;
import com.lorbefen.floatshuttle.ui.activity.main.adapter.holder.NewsCommentHolder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class NewsCommentAdapter extends RecyclerView.Adapter<NewsCommentHolder> {

    public interface OnItemInteractionListener {
        void onClickedItem(int position);
    }

    /**
     * Shared by all instances; a change made through one adapter shows in another only after that
     * adapter is notified.
     */
    private static ArrayList<NewsComment> mValues = new ArrayList<>();
    private final OnItemInteractionListener mListener;

    private Context mContext;

    public NewsCommentAdapter(OnItemInteractionListener listener) {
        this.mListener = listener;
    }

    public void addComment(NewsComment item) {
        mValues.add(item);
        notifyDataSetChanged();
    }

    public void setComments(List<NewsComment> items) {
        mValues.clear();
        // The list was just cleared, so inserting at index 0 is the same as appending in the order
        // given.
        mValues.addAll(0, items);
        notifyDataSetChanged();
    }

    public static void initComments(){
        // Only the static reference changes and no adapter is notified, so an adapter already
        // showing rows keeps its old count until its next notify call.
        mValues = new ArrayList<>();
    }

    // -------------------------------------------------------------------------
    // RecyclerView

    @NonNull
    @Override
    public NewsCommentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false);
        NewsCommentHolder holder = new NewsCommentHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final NewsCommentHolder holder, final int position) {
        final NewsComment item = mValues.get(position);

        holder.mItem = item;
        // A comment with no user shows an empty name instead of throwing.
        holder.mUsernameView.setText(item.user != null ? item.user.getDisplayName() : "");
        holder.mCommentView.setText(item.comment);
        holder.mTimeView.setText(item.getTimeLabel());

        // Without a usable avatar URL the row shows the placeholder, not an earlier user's avatar.
        if (item.user != null && item.user.getAvatarUrl() != null && !item.user.getAvatarUrl().isEmpty()) {
            Picasso.get().load(item.user.getAvatarUrl())
                    .placeholder(R.mipmap.ic_user)
                    .into(holder.userImage);
        } else {
            Picasso.get().cancelRequest(holder.userImage);
            holder.userImage.setImageResource(R.mipmap.ic_user);
        }

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Reports the position captured when this row was bound.
                    mListener.onClickedItem(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }
}
