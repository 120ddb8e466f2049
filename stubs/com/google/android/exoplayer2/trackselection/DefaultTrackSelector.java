// Stand-in for ExoPlayer 2.9 (a video renderer; the only served versions lack the API the app calls): the default track selector.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector extends TrackSelector {
    public DefaultTrackSelector(TrackSelection.Factory factory) {
    }
}
