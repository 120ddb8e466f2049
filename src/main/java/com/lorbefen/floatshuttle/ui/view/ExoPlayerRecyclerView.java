/*
 * An XRecyclerView that creates one ExoPlayer when inflated and offers calls to stop it and to
 * free it. After releasePlayer the player is gone, and later pause or release calls do nothing.
 */
package com.lorbefen.floatshuttle.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/** A refreshable list that owns the player for its video rows. */
public class ExoPlayerRecyclerView extends XRecyclerView {
    private SimpleExoPlayer videoPlayer;

    public ExoPlayerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The adaptive selector picks video quality from the bandwidth that the meter measures.
        videoPlayer = ExoPlayerFactory.newSimpleInstance(context,
                new DefaultTrackSelector(new AdaptiveTrackSelection.Factory(new DefaultBandwidthMeter())));
    }

    public void onPausePlayer() {
        if (videoPlayer != null) videoPlayer.stop(false);
    }

    public void releasePlayer() {
        if (videoPlayer != null) {
            videoPlayer.release();
            // Nulling the field makes later pause and release calls no-ops.
            videoPlayer = null;
        }
    }
}
