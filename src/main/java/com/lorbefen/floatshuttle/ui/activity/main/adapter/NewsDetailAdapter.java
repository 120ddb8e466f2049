/*
 * Builds a news detail list in which a News item and its comments share one list of BaseModel, in
 * the order they were added. A News row's view type is its media type, which chooses an image,
 * video detail, YouTube or plain holder; any other item is TYPE_COMMENT and gets a comment holder.
 * Binding dispatches on the holder's class and casts the item to the matching model.
 */
package com.lorbefen.floatshuttle.ui.activity.main.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbefen.floatshuttle.data.base.BaseModel;
import com.lorbefen.floatshuttle.data.model.News;
import com.lorbefen.floatshuttle.data.model.NewsComment;
import com.lorbefen.floatshuttle.ui.activity.main.NewsDetailActivity;
import com.lorbefen.floatshuttle.ui.activity.main.adapter.holder.ImageViewHolder;
import com.lorbefen.floatshuttle.ui.activity.main.adapter.holder.NewsBaseViewHolder;
import com.lorbefen.floatshuttle.ui.activity.main.adapter.holder.NewsCommentHolder;
import com.lorbefen.floatshuttle.ui.activity.main.adapter.holder.VideoDetailViewHolder;
import com.lorbefen.floatshuttle.ui.activity.main.adapter.holder.YoutubeViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NewsDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Chosen outside the News media types handled in onCreateViewHolder, so a comment row never
     * gets a news holder.
     */
    private static final int TYPE_COMMENT = 1004;
    protected List<BaseModel> mValues;
    /**
     * Used only to create the video detail holder, which takes the activity.
     */
    private NewsDetailActivity mActivity;

    public NewsDetailAdapter(NewsDetailActivity newsDetailActivity) {
        mValues = new ArrayList<>();
        this.mActivity = newsDetailActivity;
    }

    public void addNewsItem(News newsItem) {
        mValues.add(newsItem);
        notifyDataSetChanged();
    }

    public void addComments(List<NewsComment> newsComment) {
        mValues.addAll(newsComment);
        notifyDataSetChanged();
    }

    public void addComment(NewsComment newsComment) {
        mValues.add(newsComment);
        // Only the appended row is announced; for example, with 4 items before, the insert is
        // reported at position 4, so the rows above keep their views.
        notifyItemInserted(mValues.size() - 1);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1001:
                return ImageViewHolder.create(parent);
            case 1002:
                return VideoDetailViewHolder.create(parent, mActivity);
            case 1003:
                return YoutubeViewHolder.create(parent);
            case TYPE_COMMENT:
                return NewsCommentHolder.create(parent);
            default:
                return NewsBaseViewHolder.create(parent);
        }
    }

    @Override
    public int getItemViewType(int position) {
        BaseModel item = mValues.get(position);
        if (item instanceof News) {
            return ((News)item).getMediaType();
        }
        return TYPE_COMMENT;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder2, int position) {
        final BaseModel item = mValues.get(position);

        if (holder2 instanceof NewsBaseViewHolder) {
            NewsBaseViewHolder holder = (NewsBaseViewHolder) holder2;
            // Image and YouTube holders take this path as NewsBaseViewHolder subtypes; the cast to
            // News relies on non-comment view types coming only from News items.
            holder.bindData(this, (News)item);

        } else if (holder2 instanceof NewsCommentHolder) {
            NewsCommentHolder holder = (NewsCommentHolder) holder2;
            holder.bindData((NewsComment)item);
        }
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

}
