// Stand-in for ExoPlayer 2.9 (a video renderer; the only served versions lack the API the app calls): a track selection.
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {
    interface Factory {
    }
}
