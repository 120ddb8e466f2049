/*
 * Row holder for one comment on a news item: create inflates item_comment, the constructor caches
 * its views, and bindData fills in the author's display name, the comment text and the time label,
 * then loads the author's avatar with Picasso.
 */
package com.lorbefen.floatshuttle.ui.activity.main.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.data.model.NewsComment;
import com.squareup.picasso.Picasso;

public class NewsCommentHolder extends RecyclerView.ViewHolder {

    public final View mView;
    public final TextView mCommentView;
    public final View card_view;
    public final TextView mUsernameView;
    public final ImageView userImage;
    public final TextView mTimeView;
    public NewsComment mItem;


    public static NewsCommentHolder create(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_comment, parent, false);
        return new NewsCommentHolder(view);
    }

    public NewsCommentHolder(View view) {
        super(view);

        mView = view;
        userImage = mView.findViewById(R.id.userImage);
        mCommentView = mView.findViewById(R.id.comment);
        mTimeView = mView.findViewById(R.id.time);
        mUsernameView = mView.findViewById(R.id.username);
        card_view = mView.findViewById(R.id.card_view);
    }

    public void bindData(NewsComment item) {

        mItem = item;

        // A comment with no user gets an empty name instead of keeping the previous row's name.
        mUsernameView.setText(mItem.user != null ? mItem.user.getDisplayName() : "");
        mCommentView.setText(mItem.comment);
        mTimeView.setText(mItem.getTimeLabel());
        // The avatar loads only for a non-null, non-empty URL, because Picasso rejects an empty
        // path. Otherwise userImage shows the placeholder, which also shows while loading.
        if (mItem.user!=null && mItem.user.getAvatarUrl()!=null && !mItem.user.getAvatarUrl().isEmpty()) {
            // Picasso fetches asynchronously and sets the image on userImage when done; on a
            // recycled row a new into() call replaces the holder's earlier request.
            Picasso.get()
                    .load(mItem.user.getAvatarUrl())
                    .placeholder(R.mipmap.ic_user)
                    .into(userImage);
        } else {
            // Cancelling first stops a load started for the row's previous comment from landing in
            // userImage after the placeholder is set.
            Picasso.get().cancelRequest(userImage);
            userImage.setImageResource(R.mipmap.ic_user);
        }

    }

}
