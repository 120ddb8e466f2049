/*
 * Lists news with a search filter over title and author. reloadData takes the current list from
 * NewsHelper and reapplies the stored query, and filter rebuilds filteredList and refreshes
 * everything. Each row's view type is its media type, which picks an image, video, YouTube or
 * plain holder. Row clicks hand the News item to the listener.
 */
package com.lorbefen.floatshuttle.ui.activity.main.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbefen.floatshuttle.data.helper.NewsHelper;
import com.lorbefen.floatshuttle.data.model.News;
import com.lorbefen.floatshuttle.ui.activity.main.adapter.holder.ImageViewHolder;
import com.lorbefen.floatshuttle.ui.activity.main.adapter.holder.NewsBaseViewHolder;
import com.lorbefen.floatshuttle.ui.activity.main.adapter.holder.VideoViewHolder;
import com.lorbefen.floatshuttle.ui.activity.main.adapter.holder.YoutubeViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnNewsItemInteractionListener {
        void onNewsItemClicked(News item);
    }

    protected List<News> mValues;
    protected OnNewsItemInteractionListener mListener;
    public List<News> filteredList;
    private String query = "";

    public NewsAdapter(OnNewsItemInteractionListener listener) {
        this.mValues = new ArrayList<>();
        this.filteredList = new ArrayList<>();
        this.mListener = listener;
    }

    public void reloadData(){
        // mValues now refers to whatever list the helper returns; filtering right after makes the
        // shown rows follow it.
        this.mValues = NewsHelper.getInstance().getNewsList();
        this.filter(this.query);
    }

    public void filter(String q){
        query = q;
        filteredList.clear();
        if (query.isEmpty()) {
            filteredList.addAll(mValues);

        } else {
            for (int i = 0; i < mValues.size(); i++){
                News news = mValues.get(i);
                // Case-insensitive substring match on title or author; for example, query "smith"
                // keeps a story by "J. Smith" even if its title lacks the word.
                if (news.title.toLowerCase().contains(query.toLowerCase())
                    || news.author.toLowerCase().contains(query.toLowerCase())){
                    filteredList.add(news);
                }
            }
        }

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public NewsBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every holder returned here is a NewsBaseViewHolder, which the cast in onBindViewHolder
        // relies on; unknown types get the base holder.
        switch (viewType) {
            case 1001:
                return ImageViewHolder.create(parent);
            case 1002:
                return VideoViewHolder.create(parent);
            case 1003:
                return YoutubeViewHolder.create(parent);
            default:
                return NewsBaseViewHolder.create(parent);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Reads filteredList so that view types line up with the positions onBindViewHolder binds.
        return filteredList.get(position).getMediaType();
    }


    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder2, int position) {
        final NewsBaseViewHolder holder = (NewsBaseViewHolder) holder2;
        final News item = filteredList.get(position);

        holder.bindData(this, item);
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onNewsItemClicked(item);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return filteredList.size();
    }
}
