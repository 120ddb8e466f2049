// Stand-in for Crashlytics, the retired crash-report service: it reports nothing.
package com.crashlytics.android;

public class Crashlytics {
}
