package com.lorbefen.floatshuttle.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/** An image as tall as it is wide, loaded from a URL. */
public class SquareImageView extends ListImageView {

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(widthMeasureSpec));
    }
}
