/*
 * Shows a list that mixes News and NewsComment items in RecyclerView rows, picking a holder for
 * each row by the item's kind. News rows take their view type from getMediaType, and every other
 * item gets TYPE_SUB_TITLE and a comment holder. onBindViewHolder then binds according to the
 * holder's class. Items are only appended, in call order.
 */
package com.lorbefen.floatshuttle.ui.activity.main.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbefen.floatshuttle.data.base.BaseModel;
import com.lorbefen.floatshuttle.data.model.News;
import com.lorbefen.floatshuttle.data.model.NewsComment;
import com.lorbefen.floatshuttle.ui.activity.main.adapter.holder.FounderHolder;
import com.lorbefen.floatshuttle.ui.activity.main.adapter.holder.NewsBaseViewHolder;
import com.lorbefen.floatshuttle.ui.activity.main.adapter.holder.NewsCommentHolder;
import com.lorbefen.floatshuttle.ui.activity.main.adapter.holder.YoutubeViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AboutUsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must differ from every media type used by News, or a News row would get a comment holder and
     * the NewsComment cast in onBindViewHolder would throw.
     */
    private static final int TYPE_SUB_TITLE = 1004;
    protected List<BaseModel> mValues;

    public AboutUsAdapter() {
        mValues = new ArrayList<>();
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
        // Only the new last row is announced; for example, with 3 items before, the insert is
        // reported at position 3.
        notifyItemInserted(mValues.size() - 1);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1001:
                return FounderHolder.create(parent);
            case 1003:
                // YouTube media
                return YoutubeViewHolder.create(parent);
            case TYPE_SUB_TITLE:
                return NewsCommentHolder.create(parent);
            default:
                // Any type not listed above falls back to the plain news holder.
                return NewsBaseViewHolder.create(parent);
        }
    }

    @Override
    public int getItemViewType(int position) {
        BaseModel item = mValues.get(position);
        if (item instanceof News) {
            return ((News)item).getMediaType();
        }
        return TYPE_SUB_TITLE;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder2, int position) {
        final BaseModel item = mValues.get(position);

        // Only these two holder classes receive data; a holder of any other class is left as
        // created.
        if (holder2 instanceof NewsBaseViewHolder) {
            NewsBaseViewHolder holder = (NewsBaseViewHolder) holder2;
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
