// Stand-in for ExoPlayer 2.9 (a video renderer; the only served versions lack the API the app calls): a player that keeps its media source and plays nothing.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

public class SimpleExoPlayer implements Player {
    private MediaSource source;

    public void prepare(MediaSource mediaSource) {
        source = mediaSource;
    }

    public void stop(boolean reset) {
        if (reset) source = null;
    }

    @Override
    public void release() {
        source = null;
    }
}
