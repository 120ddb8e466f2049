// Stand-in for the OneSignal 3.x push SDK (a push service, not rebuilt here): the launcher badge; it keeps the count it was given.
package com.onesignal.shortcutbadger;

import android.content.Context;

public class ShortcutBadger {
    private static int count;

    public static boolean applyCount(Context context, int badgeCount) {
        count = badgeCount;
        return true;
    }

    public static int getCount() {
        return count;
    }
}
