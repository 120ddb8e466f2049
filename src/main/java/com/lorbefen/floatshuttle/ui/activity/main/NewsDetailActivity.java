/*
 * Shows one news item with its comments in a scrolling list and lets the user post a new comment.
 * A caller starts it through open, which passes the item as a serializable extra. onCreate reads
 * the item, puts it at the top of the adapter, registers NewsHelper and requests the comment list.
 * Results arrive later: onLoaded appends the loaded comments when the comment-list request ends
 * with an empty message, and onDataParsed appends a newly created comment and clears the input
 * box. A video player in an optional view holder is stopped on pause and released on back.
 */
package com.lorbefen.floatshuttle.ui.activity.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.data.base.BaseDataHelper;
import com.lorbefen.floatshuttle.data.helper.NewsHelper;
import com.lorbefen.floatshuttle.data.model.News;
import com.lorbefen.floatshuttle.data.model.NewsComment;
import com.lorbefen.floatshuttle.ui._base.AppBaseActivity;
import com.lorbefen.floatshuttle.ui.activity.main.adapter.NewsDetailAdapter;
import com.lorbefen.floatshuttle.ui.activity.main.adapter.holder.VideoDetailViewHolder;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class NewsDetailActivity extends AppBaseActivity {
    public static final String KEY_NEWS = "key_news";

    /**
     * Puts the item under KEY_NEWS. onCreate finishes at once without that extra, so any other
     * entry point must set the same key.
     */
    public static void open(Context context, News video) {
        Intent intent = new Intent(context,
                NewsDetailActivity.class);
        intent.putExtra(KEY_NEWS, video);
        context.startActivity(intent);
    }

    @BindView(R.id.textTitle)
    TextView textTitle;

    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;

    @BindView(R.id.editComment)
    EditText editComment;

    private News mNews;

    /**
     * Holds the item as its first row, followed by the comments appended in onLoaded and
     * onDataParsed.
     */
    NewsDetailAdapter mAdapter;

    @OnClick(R.id.action_back)
    void actionBack() {
        finish();
    }

    /**
     * Blank input sends nothing. Otherwise the text goes to NewsHelper with this item's ID, and
     * the created comment comes back later through onDataParsed.
     */
    @OnClick(R.id.actionComment)
    void actionComment() {
        if (TextUtils.isEmpty(editComment.getText().toString())) {
            return;
        }
        // BaseActivity.onLoaded dismisses this loading indicator on every result.
        showLoading();
        NewsHelper.getInstance().createNewsComment(mNews.getID(), editComment.getText().toString());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window instead of resizing it when the keyboard opens, and keeps the keyboard
        // hidden when the screen first shows.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        if (!getIntent().hasExtra(KEY_NEWS)) {
            finish();
            return;
        }

        mNews = (News) (getIntent().getSerializableExtra(KEY_NEWS));
        // A blank title keeps the window title empty; the item's title is shown in textTitle
        // instead.
        setTitle(" ");
        textTitle.setText(mNews.title);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new NewsDetailAdapter(this);
        recyclerView.setAdapter(mAdapter);
        // The item is added before any comment, so it stays the top row.
        mAdapter.addNewsItem(mNews);
        // Pull-to-refresh is off, so the list grows only from the load below and from newly posted
        // comments.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setNoMore(false);

        addHelper(NewsHelper.getInstance());
        // The comment list is requested only once, here; after that, new rows come only from
        // actionComment results.
        NewsHelper.getInstance().loadNewsCommentList(mNews.getID());
    }

    /**
     * Stays null unless something outside this class sets it, so onPause and onBackPressed both
     * check it first.
     */
    public VideoDetailViewHolder videoDetailViewHolder;

    @Override
    public void onLoaded(BaseDataHelper baseDataHelper, int action, int index, String message) {
        super.onLoaded(baseDataHelper, action, index, message);
        // super.onLoaded dismissed the loading indicator and showed any message.
        if (message.isEmpty()) {
            dismissLoading();
            // comments loaded
            if (action == NewsHelper.REQUEST_GET_NEWS_COMMENTS) {
                mAdapter.addComments(NewsHelper.getInstance().newsComments);
            }
        }
    }

    @Override
    public void onDataParsed(Object object, int requestCode) {
        super.onDataParsed(object, requestCode);
        // comment created
        if (requestCode == NewsHelper.REQUEST_ADD_COMMENT) {
            editComment.setText("");
            mAdapter.addComment((NewsComment) object);
        }
    }

    @Override
    public void onBackPressed() {
        if (videoDetailViewHolder != null) {
            videoDetailViewHolder.videoPlayer.release();
        }
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback whenever the screen leaves the foreground, while onBackPressed releases
        // the player fully.
        if (videoDetailViewHolder != null) {
            videoDetailViewHolder.videoPlayer.stop(true);
        }
    }

    @Override
    protected int getRootLayoutResID() {
        return R.layout.activity_news_detail;
    }
}
