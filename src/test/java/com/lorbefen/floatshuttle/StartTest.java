/*
 * A single Robolectric test of SplashActivity's delayed launch. Pausing the splash before its
 * delay ends stops the map from opening. Resuming starts the wait again, and the map then opens
 * and the splash finishes. On a first run the map opens Welcome1Activity.
 */
package com.lorbefen.floatshuttle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.lorbefen.floatshuttle.ui.activity.intro.SplashActivity;
import com.lorbefen.floatshuttle.ui.activity.intro.Welcome1Activity;
import com.lorbefen.floatshuttle.ui.activity.main.MainMapActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class StartTest extends AppTestBase {

    @Test
    public void splashOpensTheMapAndTheIntroOnFirstRun() {
        org.robolectric.android.controller.ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        controller.pause(); // left before the delay: nothing opens
        // 3200 ms pass with nothing started, so the pending launch was dropped on pause.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2200));
        assertNull(shadowOf(splash).getNextStartedActivity());
        controller.resume();
        // 2200 ms after resuming is enough for the map to open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2200));
        Activity map = next(splash);
        assertTrue(map instanceof MainMapActivity);
        assertTrue(splash.isFinishing());
        assertEquals(View.VISIBLE, map.findViewById(R.id.bottom_navigation_bar).getVisibility()); // a guest's bar
        assertEquals(Welcome1Activity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
    }
}
