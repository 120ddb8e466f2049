/*
 * Detail-screen row that plays a news item's video inline with ExoPlayer. Each holder builds its
 * own SimpleExoPlayer in the constructor, attaches it to the PlayerView and registers itself on
 * the NewsDetailActivity, so the activity can reach videoPlayer. bindData first runs the base text
 * binding, then builds a media source from the item's media link and prepares the player with it.
 */
package com.lorbefen.floatshuttle.ui.activity.main.adapter.holder;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.data.model.News;
import com.lorbefen.floatshuttle.ui.activity.main.NewsDetailActivity;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

public class VideoDetailViewHolder extends NewsBaseViewHolder {
    private final FrameLayout mediaContainer;
    private final ImageView mediaCoverImage;
    private final PlayerView videoView;
    private NewsDetailActivity mActivity;
    public SimpleExoPlayer videoPlayer;


    public static VideoDetailViewHolder create(ViewGroup parent, NewsDetailActivity activity) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_news_video_detail, parent, false);
        return new VideoDetailViewHolder(view, activity);
    }

    public VideoDetailViewHolder(View view, NewsDetailActivity activity) {
        super(view);

        mActivity=activity;
        // Stores this holder in the activity's public field; a later holder created for the same
        // activity overwrites it.
        activity.videoDetailViewHolder=this;

        mediaContainer = itemView.findViewById(R.id.mediaContainer);
        mediaCoverImage = itemView.findViewById(R.id.ivMediaCoverImage);

        videoView = itemView.findViewById(R.id.videoView);

        // The bandwidth meter feeds the adaptive track selection factory, which lets the track
        // selector pick a stream quality from the measured throughput.
        DefaultBandwidthMeter videoLoadBandWidthMeter = new DefaultBandwidthMeter();
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(videoLoadBandWidthMeter);
        videoPlayer = ExoPlayerFactory.newSimpleInstance(mActivity, new DefaultTrackSelector(videoTrackSelectionFactory));

        videoView.setPlayer(videoPlayer);
        // Zoom mode fills the whole view and crops the video wherever its aspect ratio differs.
        videoView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
    }


    @Override
    public void bindData(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, News item) {
        super.bindData(adapter, item);

        // The user agent sent with media requests is built from the activity context and the given
        // name.
        DefaultDataSourceFactory defaultDataSourceFactory = new DefaultDataSourceFactory(mActivity, Util.getUserAgent(mActivity, "Android ExoPlayer"));
        ExtractorMediaSource videoSource = new ExtractorMediaSource.Factory(defaultDataSourceFactory).createMediaSource(Uri.parse(mItem.media_link));

        videoPlayer.prepare(videoSource);
    }
}
