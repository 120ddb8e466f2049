// Stand-in for ExoPlayer 2.9 (a video renderer; the only served versions lack the API the app calls): the default data source factory.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public class DefaultDataSourceFactory implements DataSource.Factory {
    public DefaultDataSourceFactory(Context context, String userAgent) {
    }
}
