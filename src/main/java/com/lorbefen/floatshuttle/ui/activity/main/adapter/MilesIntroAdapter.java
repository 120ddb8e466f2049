/*
 * Pages through a fixed intro in a ViewPager, with four pages that each pair one text from
 * contents with the image at the same index in images. instantiateItem inflates a page, fills it
 * and adds it to the container, and destroyItem removes that same view. For this reason
 * isViewFromObject compares the page view with the returned object.
 */
package com.lorbefen.floatshuttle.ui.activity.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.lorbefen.floatshuttle.R;

public class MilesIntroAdapter extends PagerAdapter {

    /**
     * The page count comes from this array, so images needs at least as many entries; for example,
     * index 2 shows the third text with miles_popup2.
     */
    String[] contents = {
        "FLOAT would like to map your location based movement so you can earn FLOAT rewards.",
        "The more distance you travel on your app the more future FLOAT points you will earn",
        "Users that show a travel pattern of moving more than 100 miles a day easily quality for future discounts on FLOAT.",
        "You can send your awards to future friends and family too."
    };

    int[] images = {
        R.mipmap.miles_popup0,
        R.mipmap.miles_popup1,
        R.mipmap.miles_popup2,
        R.mipmap.miles_popup3,
    };


    @Override
    public int getCount() {
        return contents.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Context context = container.getContext();
        // Inflated with attachToRoot false so that the explicit addView below adds it exactly
        // once.
        final ViewGroup layoutScreen = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_layout_miles_intro, container, false);

        ImageView ivPop = layoutScreen.findViewById(R.id.ivPop);
        ivPop.setImageDrawable(ContextCompat.getDrawable(context, images[position]));


        TextView txtTitle = layoutScreen.findViewById(R.id.txtTitle);
        txtTitle.setText(contents[position]);

        container.addView(layoutScreen);
        return layoutScreen;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);

    }
}
