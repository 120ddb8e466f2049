// Stand-in for ExoPlayer 2.9 (a video renderer; the only served versions lack the API the app calls): a data source.
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
    }
}
