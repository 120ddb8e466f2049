/*
 * Plays the splash GIF once and loads the saved user info. After a fixed wait it opens
 * MainMapActivity and closes itself. The wait is a Runnable posted to a Handler in onResume and
 * removed in onPause, so it fires only while this screen stays in front. A mode button, hidden at
 * start when Info.MODE is 1, switches Info between modes 0 and 1 and shows Live or Test.
 */
package com.lorbefen.floatshuttle.ui.activity.intro;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbefen.floatshuttle.MyApplication;
import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.data.helper.AuthHelper;
import com.lorbefen.floatshuttle.ui._base.BaseActivity;
import com.lorbefen.floatshuttle.ui.activity.main.MainMapActivity;
import com.lorbefen.floatshuttle.utils.Common;
import com.lorbefen.floatshuttle.utils.Info;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class SplashActivity extends BaseActivity {

    private Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The Handler was built on the main thread, so this already runs there, and
            // runOnUiThread executes the block straight away.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(SplashActivity.this, MainMapActivity.class));
                    finish();
                }
            });
        }
    };

    @Override
    protected int getRootLayoutResID() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.deviceWidth = Common.getDeviceWidth(this);

        // A failed GIF load is only printed; the timed hand-off to MainMapActivity still happens.
        try {
            GifDrawable gifFromResource = new GifDrawable( getResources(), R.mipmap.splash);
            gifView.setImageDrawable(gifFromResource);
            // A loop count of 1 plays the animation a single time instead of repeating.
            gifFromResource.setLoopCount(1);
            gifFromResource.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        AuthHelper.getInstance().loadMyInfo(this);

        if (Info.MODE == 1) {
            btnMode.setVisibility(View.GONE);
        } else {
            btnMode.setVisibility(View.VISIBLE);
        }

        btnMode.setText(Info.MODE == 1 ? "Live" : "Test");
    }

    @Override
    public void onResume() {
        super.onResume();
        handler.postDelayed(runnable, 2100);
    }

    @Override
    public void onPause() {
        super.onPause();
        // A screen left before the delay opens nothing; the next resume starts the wait again.
        handler.removeCallbacks(runnable);
    }

    @BindView(R.id.btnMode)
    TextView btnMode;

    @OnClick(R.id.btnMode)
    void actionMode() {
        // Visibility is set only in onCreate, so once shown the button stays visible after a
        // toggle, and each tap flips the mode: a tap in Test (0) moves to Live (1), and the next
        // tap goes back.
        if (Info.MODE == 1)
            Info.initConfiguration(0);
        else
            Info.initConfiguration(1);

        btnMode.setText(Info.MODE == 1 ? "Live" : "Test");
    }

    @BindView(R.id.gifView)
    GifImageView gifView;

}
