/*
 * Lists news items in a video-capable recycler view, loads them in pages through NewsHelper and
 * opens a detail screen on tap. getData starts a load only when none is in flight, and onLoaded
 * clears that flag and ends the list's refresh or load-more state. The search text is kept so that
 * later loads pass it to NewsHelper: search reloads the list, while filter only narrows the
 * adapter's current items. The embedded player pauses with the activity and is released when the
 * activity is destroyed.
 */
package com.lorbefen.floatshuttle.ui.activity.main;

import android.os.Bundle;

import butterknife.BindView;

import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.data.base.BaseDataHelper;
import com.lorbefen.floatshuttle.data.helper.NewsHelper;
import com.lorbefen.floatshuttle.data.model.News;
import com.lorbefen.floatshuttle.ui._base.BaseNavigationActivity;
import com.lorbefen.floatshuttle.ui.activity.main.adapter.NewsAdapter;
import com.lorbefen.floatshuttle.ui.view.ExoPlayerRecyclerView;

public class NewsActivity extends BaseNavigationActivity implements NewsAdapter.OnNewsItemInteractionListener {

    @BindView(R.id.recyclerView)
    ExoPlayerRecyclerView recyclerView;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_news;
    }

    @Override
    protected String getViewTitle() {
        return "Recent News";
    }

    NewsAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addHelper(NewsHelper.getInstance());

        mAdapter = new NewsAdapter(this);

        initXRecyclerView(recyclerView, mAdapter);
        // The initial load runs at once, with loadMore false.
        getData(false);
    }

    private boolean isLoading = false;
    private String searchText = "";

    @Override
    public void getData(boolean loadMore) {
        // Ignores calls while a load is running; onLoaded resets the flag on success and on error
        // alike.
        if (isLoading) {
            return;
        }
        isLoading = true;
        showLoading();
        NewsHelper.getInstance().loadNewsList(loadMore, searchText);
    }

    /**
     * Stores the query and refreshes the list, so the results come from a new load.
     */
    public void search(String text) {
        this.searchText = text;
        recyclerView.refresh();
    }

    /**
     * Narrows the adapter's loaded items locally without a new load; the text is still kept for
     * later loads.
     */
    public void filter(String text) {
        this.searchText = text;
        if (mAdapter != null) {
            mAdapter.filter(text);
        }
    }

    @Override
    public void onLoaded(BaseDataHelper provider, int what, int index, String error) {
        super.onLoaded(provider, what, index, error);
        isLoading = false;
        // An error ends the refresh or load-more too, so the list can ask again.
        if (!error.isEmpty()) {
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            return;
        }

        // The loading indicator is dismissed only on success.
        dismissLoading();

        switch (what) {
            // REQUEST_LIST ends a refresh, only for NewsHelper; REQUEST_LIST_MORE ends a load-more.
            // Both set no-more when the helper reports no further data.
            case BaseDataHelper.REQUEST_LIST:
                if (provider instanceof NewsHelper) {
                    if (recyclerView != null) {
                        recyclerView.refreshComplete();
                    }
                    if (NewsHelper.getInstance().noMoreData) recyclerView.setNoMore(true);

                    if (mAdapter != null) {
                        mAdapter.reloadData();
                    }
                }
                break;

            case BaseDataHelper.REQUEST_LIST_MORE:
                if (recyclerView != null && mAdapter != null) {
                    if (NewsHelper.getInstance().noMoreData) recyclerView.setNoMore(true);
                    else recyclerView.loadMoreComplete();

                    mAdapter.reloadData();
                }
                break;
        }
    }

    @Override
    public void onNewsItemClicked(News item) {
        NewsDetailActivity.open(getActivity(), item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the player with the activity stops playback when the activity leaves the
        // foreground.
        recyclerView.onPausePlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing after super frees the player once the activity is torn down.
        recyclerView.releasePlayer();
    }
}
