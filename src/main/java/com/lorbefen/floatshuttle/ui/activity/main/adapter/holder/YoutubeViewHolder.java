/*
 * News row that embeds a YouTube player and cues the item's video without starting it. The player
 * arrives asynchronously through onReady, so cueVideo records the wanted id in currentVideoId and
 * cues it only once a player exists. onReady then cues whichever id was recorded last.
 */
package com.lorbefen.floatshuttle.ui.activity.main.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.data.model.News;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class YoutubeViewHolder extends NewsBaseViewHolder {

    private YouTubePlayer youTubePlayer;
    private YouTubePlayerView youTubePlayerView;
    private String currentVideoId;

    public static YoutubeViewHolder create(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_news_youtube, parent, false);
        return new YoutubeViewHolder(view);
    }

    public YoutubeViewHolder(View view) {
        super(view);

        youTubePlayerView = view.findViewById(R.id.youtube_player_view);

        youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(YouTubePlayer youTubePlayer) {
                YoutubeViewHolder.this.youTubePlayer = youTubePlayer;
                // Covers a bind that happened before the player was ready; the 0f start cues the
                // video from its beginning.
                YoutubeViewHolder.this.youTubePlayer.cueVideo(currentVideoId, 0f);
            }
        });

    }

    public void cueVideo(String videoId) {
        this.currentVideoId = videoId;
        // Before onReady there is no player yet, so the stored id is all that is kept.
        if (youTubePlayer == null) {
            return;
        }

        youTubePlayer.cueVideo(videoId, 0f);
    }

    @Override
    public void bindData(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, News item) {
        super.bindData(adapter, item);

        // The id comes from the item's getYoutubeVideoID, so rebinding a recycled row replaces the
        // cued video.
        cueVideo(item.getYoutubeVideoID());

    }
}
