/*
 * A reward screen that shows a counting-up point total, a message taken from a string resource
 * and, when given, a landmark picture. open packs these values into extras, and onCreate reads
 * them and sets up the landmark area. onResume runs the count animation and a one-shot star GIF
 * each time the screen comes forward, and OK closes the screen.
 */
package com.lorbefen.floatshuttle.ui.activity.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daasuu.cat.CountAnimationTextView;
import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.ui._base.BaseActivity;
import com.squareup.picasso.Picasso;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class PointsActivity extends BaseActivity {

    int points;
    /**
     * Holds a string resource ID, not text, and is passed to setText as an ID.
     */
    int message;
    String landmarkUrl;

    public static void open(Context context, int points, int message) {
        open(context, points, message, null);
    }

    /**
     * The landmark URL is added only when it is non-null, and the screen opens without a
     * transition animation.
     */
    public static void open(Context context, int points, int message, String landmarkUrl) {
        Intent intent = new Intent(context,
                PointsActivity.class);
        intent.putExtra("points", points);
        intent.putExtra("message", message);
        if (landmarkUrl!=null) {
            intent.putExtra("landmarkUrl", landmarkUrl);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    @BindView(R.id.txtPoints)
    CountAnimationTextView txtPoints;

    @BindView(R.id.txtDescription)
    TextView txtDescription;

    @BindView(R.id.gifView)
    GifImageView gifView;

    @BindView(R.id.layoutLandmark)
    View layoutLandmark;

    @BindView(R.id.imgLandmark)
    ImageView imgLandmark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        points = getIntent().getIntExtra("points", 0);
        message = getIntent().getIntExtra("message", 0);
        landmarkUrl = getIntent().getStringExtra("landmarkUrl");
        // A missing or empty URL hides the landmark area; otherwise the logo shows until Picasso
        // loads the picture.
        if (TextUtils.isEmpty(landmarkUrl)) {
            layoutLandmark.setVisibility(View.GONE);
        } else {
            layoutLandmark.setVisibility(View.VISIBLE);
            Picasso.get().load(landmarkUrl).placeholder(R.mipmap.logo_icon).into(imgLandmark);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counts from 0 to points over one second; for example, 50 points runs from 0 to 50 again
        // each time the activity resumes.
        txtPoints.setAnimationDuration(1000L).countAnimation(0, points);
        txtDescription.setText(message);
        // star_animation
        try {
            GifDrawable gifDrawable = new GifDrawable( getResources(), R.mipmap.star_animation);
            gifView.setImageDrawable(gifDrawable);
            // A loop count of 1 plays the star animation once. If the GIF fails to decode, the
            // error is only logged and no star animation plays.
            gifDrawable.setLoopCount(1);
            gifDrawable.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.btnOk)
    void actionOk() {
        finish();
    }

    @Override
    protected int getRootLayoutResID() {
        return R.layout.activity_points;
    }
}
