package com.lorbefen.floatshuttle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.lorbefen.floatshuttle.ui.activity.intro.SplashActivity;
import com.lorbefen.floatshuttle.ui.activity.intro.Welcome1Activity;
import com.lorbefen.floatshuttle.ui.activity.main.MainMapActivity;

import org.junit.Test;

import java.time.Duration;

public class StartTest extends AppTestBase {

    @Test
    public void splashOpensTheMapAndTheIntroOnFirstRun() {
        SplashActivity splash = start(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2200));
        Activity map = next(splash);
        assertTrue(map instanceof MainMapActivity);
        assertTrue(splash.isFinishing());
        assertEquals(Welcome1Activity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
    }
}
