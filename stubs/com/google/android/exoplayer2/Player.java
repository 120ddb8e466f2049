// Stand-in for ExoPlayer 2.9 (a video renderer; the only served versions lack the API the app calls): a player.
package com.google.android.exoplayer2;

public interface Player {
    void release();
}
