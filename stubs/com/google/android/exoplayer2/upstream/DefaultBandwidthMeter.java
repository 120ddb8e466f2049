// Stand-in for ExoPlayer 2.9 (a video renderer; the only served versions lack the API the app calls): the default bandwidth meter.
package com.google.android.exoplayer2.upstream;

public class DefaultBandwidthMeter implements BandwidthMeter {
}
