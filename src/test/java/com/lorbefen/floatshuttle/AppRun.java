/*
 * Starts the app from its splash screen and follows the screens it opens by itself, for up to four
 * steps. At each step it lets the main thread's clock and the network catch up, then prints every
 * visible text, and map markers when the screen has a map. The first screen that opens nothing new
 * ends the run, and the last screen reached is drawn into a PNG.
 */
package com.lorbefen.floatshuttle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbefen.floatshuttle.ui.activity.intro.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (see README): runs the app from its launcher against the backend replacement,
 * prints each screen it reaches with its visible texts, and saves the last one as target/last-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun extends AppTestBase {

    @Test
    public void run() throws Exception {
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int step = 0; step < 4; step++) {
            // Moving the clock 2.5 s ahead lets delayed work such as a splash timer fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
            waitForNetwork();
            print(screen);
            Intent next = shadowOf(screen).getNextStartedActivity();
            // A screen that starts nothing is where the app rests, so the run stops there.
            if (next == null) break;
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            // The next screen is built from the real intent, so it gets the extras the previous
            // one sent.
            screen = Robolectric.buildActivity(type, next).setup().get();
        }
        save(screen, new File("target/last-screen.png"));
    }

    /**
     * Real sleeps let network threads finish, and short idles let their results run on the main
     * thread. The 50 rounds take about 1 s of real time and move the clock 0.5 s.
     */
    static void waitForNetwork() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    static void print(Activity screen) {
        StringBuilder texts = new StringBuilder();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.println("SCREEN " + screen.getClass().getSimpleName() + ":" + texts);
        if (screen.findViewById(R.id.mapView) != null) {
            for (com.google.android.gms.maps.model.Marker marker : mapOf(screen).getMarkers()) {
                Object tag = marker.getTag();
                // Airport markers are shown by their model's name, and other markers by their
                // title.
                System.out.println("  marker " + (tag instanceof com.lorbefen.floatshuttle.data.model.AirportMD
                        ? ((com.lorbefen.floatshuttle.data.model.AirportMD) tag).name : marker.getTitle()) + " at " + marker.getPosition());
            }
        }
    }

    static void collect(View view, StringBuilder out) {
        // Hidden views are skipped along with all their children, so only what is on screen is
        // printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.append(" [").append(((TextView) view).getText()).append(']');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    static void save(Activity screen, File file) {
        try {
            View root = screen.getWindow().getDecorView();
            // Bitmap.createBitmap throws for a width or height of 0, so a screen that was never
            // laid out still gets a 1×1 image.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("SCREEN saved " + file);
        } catch (Throwable e) {
            System.out.println("SCREEN not saved: " + e);
        }
    }
}
