/*
 * Holder for a news row with a video: it inflates item_home_news_video and looks up the cover
 * image, progress bar, media container and volume control, and leaves all data binding to the
 * inherited bindData.
 */
package com.lorbefen.floatshuttle.ui.activity.main.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lorbefen.floatshuttle.R;

public class VideoViewHolder extends NewsBaseViewHolder {

    public final ImageView mediaCoverImage;
    public final ProgressBar progressBar;
    public final FrameLayout mediaContainer;
    public final ImageView volumeControl;
    boolean isMuted;


    public static VideoViewHolder create(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_news_video, parent, false);
        return new VideoViewHolder(view);
    }

    public VideoViewHolder(View view) {
        super(view);

        // Uses itemView, the root passed to super, so these ids are looked up in the same inflated
        // row as the base views.
        mediaContainer = itemView.findViewById(R.id.mediaContainer);
        mediaCoverImage = itemView.findViewById(R.id.ivMediaCoverImage);
        volumeControl = itemView.findViewById(R.id.ivVolumeControl);
        progressBar = itemView.findViewById(R.id.progressBar);
    }
}
