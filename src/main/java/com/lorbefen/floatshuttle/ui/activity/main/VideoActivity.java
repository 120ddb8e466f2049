/*
 * Plays a single YouTube video on a navigation screen, taking its title and video from static
 * fields. Callers such as openFlightExperience fill sFrom, sTitle, sUrl and sID and then start the
 * activity, so those fields must be set before the launch. onCreate reads sFrom to choose the
 * header buttons, and the player reads sID once it is ready. Because the fields are static, they
 * keep whatever the last caller set for any later launch.
 */
package com.lorbefen.floatshuttle.ui.activity.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.ui._base.BaseActivity;
import com.lorbefen.floatshuttle.ui._base.BaseNavigationActivity;
import com.lorbefen.floatshuttle.utils.Common;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class VideoActivity extends BaseNavigationActivity {

    public static final String FROM_MENU = "from_menu";
    public static final String FROM_OTHER = "from_other";
    /**
     * Launch source read in onCreate: FROM_MENU shows the menu toggle, and any other value shows
     * the back button.
     */
    public static String sFrom = FROM_MENU;
    public static String sID = "";
    public static String sTitle = "";
    public static String sUrl = "";

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_video;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (sFrom.equals(FROM_MENU)) {
            showToggleBtn();
            hideBackButton();
        } else {
            hideToggleBtn();
            showBackButton();
        }

        YouTubePlayerView youTubePlayerView = findViewById(R.id.youtube_player_view);
        // Registering the view as a lifecycle observer ties the player to this activity's
        // lifecycle.
        getLifecycle().addObserver(youTubePlayerView);
        youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                youTubePlayer.loadVideo(sID, 0);
            }
        });
    }

    /** Plays the flight experience video, which counts as seen from then on. */
    public static void openFlightExperience(BaseActivity activity, String from) {
        Common.saveBooleanWithKeyValue(activity, "key_saw_flight_experience", true);
        sTitle = "Flight Experience";
        sFrom = from;
        sUrl = "https://www.youtube.com/watch?v=1OJ2RU1fhOU";
        sID = "1OJ2RU1fhOU";
        // The fields above are set before this call because onCreate and getViewTitle read them
        // from the new activity.
        activity.startActivityWithAnim(new Intent(activity, VideoActivity.class));
    }

    @Override
    protected String getViewTitle() {
        return sTitle;
    }
}
