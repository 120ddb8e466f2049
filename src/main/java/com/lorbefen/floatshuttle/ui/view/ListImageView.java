/*
 * Crops its picture to fill the view and always measures itself at 16:9 of the width it is given.
 * loadImage fetches the picture with Picasso.
 */
package com.lorbefen.floatshuttle.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/** A list row's picture, 16:9 across the row, loaded from a URL. */
public class ListImageView extends ImageView {

    public ListImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void loadImage(String url) {
        if (!TextUtils.isEmpty(url)) Picasso.get().load(url).into(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is the width times 9 over 16 in integer math, so 320 px wide gives 180 and 100
        // gives 56.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth() * 9 / 16);
    }
}
