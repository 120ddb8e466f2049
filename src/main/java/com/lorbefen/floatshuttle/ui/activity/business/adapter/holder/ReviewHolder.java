/*
 * Draws one review: author name, date, note, a read-only star rating, an avatar and a horizontal
 * strip of attached images. Each holder owns its own nested RecyclerView and ReviewImageAdapter,
 * set up once in the constructor. bindData then fills the fields and either hands the comment's
 * files to that inner adapter or hides the strip when there are none.
 */
package com.lorbefen.floatshuttle.ui.activity.business.adapter.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fuzzproductions.ratingbar.RatingBar;
import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.data.model.Comment;
import com.lorbefen.floatshuttle.ui.activity.business.adapter.ReviewImageAdapter;
import com.jq.avatar_library.AvatarView;

public class ReviewHolder extends RecyclerView.ViewHolder {
    public final View mView;
    public Comment mItem;
    private final AvatarView avatar;
    private final TextView txtTitle;
    private final TextView txtDateTime;
    private final TextView txtDescription;
    private final RatingBar ratingBar;
    private final RecyclerView recyclerView;
    private ReviewImageAdapter mAdapter;

    public static ReviewHolder create(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_layout_review, parent, false);
        return new ReviewHolder(view);
    }

    public ReviewHolder(View mView) {
        super(mView);
        this.mView = mView;
        avatar = mView.findViewById(R.id.avatar);
        txtTitle = mView.findViewById(R.id.txtTitle);
        txtDateTime = mView.findViewById(R.id.txtDateTime);
        txtDescription = mView.findViewById(R.id.txtDescription);
        ratingBar = mView.findViewById(R.id.ratingBar);
        recyclerView = mView.findViewById(R.id.recyclerView);
        // Horizontal and not reversed, so the images scroll sideways in list order.
        recyclerView.setLayoutManager(new LinearLayoutManager(mView.getContext(), LinearLayoutManager.HORIZONTAL, false));

        // One inner adapter per holder, reused across binds, so rebinding only swaps its data
        // instead of building a new adapter.
        mAdapter = new ReviewImageAdapter();
        recyclerView.setAdapter(mAdapter);
    }

    public void bindData(Comment item) {
        mItem = item;
        // The title is the creator's name, or empty when there is none.
        if (mItem.creator != null && !TextUtils.isEmpty(mItem.creator.name)) {
            txtTitle.setText(mItem.creator.name);
        } else {
            txtTitle.setText("");
        }
        txtDescription.setText(mItem.note);
        txtDateTime.setText(mItem.getCreatedAt());
        ratingBar.setRating(mItem.getRating());
        // Disabled so the stars only show the stored rating and cannot be changed by touch.
        ratingBar.setEnabled(false);
        if (mItem.creator != null) {
            // The avatar gets the creator's photo and name along with the comment's ID; the blank
            // case below passes the same ID.
            avatar.setImageWithText(mItem.creator.photo, mItem.creator.name, mItem.getID(), 20, R.color.colorPrimary);
        } else {
            // A review without a creator gets a blank avatar.
            avatar.setImageWithText(null, "", mItem.getID(), 20, R.color.colorPrimary);
        }
        if (mItem.files != null && mItem.files.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            mAdapter.setData(mItem.files);
        } else {
            // With no files the strip is hidden, but the inner adapter keeps its previous list
            // until a later bind sets new data.
            recyclerView.setVisibility(View.GONE);
        }
    }
}
