/*
 * News row that shows an item's media as a square image: it inflates item_founder_image, reuses
 * all the text binding from NewsBaseViewHolder and adds only the image load.
 */
package com.lorbefen.floatshuttle.ui.activity.main.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.data.model.News;
import com.lorbefen.floatshuttle.ui.view.SquareImageView;

public class FounderHolder extends NewsBaseViewHolder {
    public final SquareImageView imageView;


    public static FounderHolder create(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_founder_image, parent, false);
        return new FounderHolder(view);
    }

    public FounderHolder(View view) {
        super(view);

        imageView = view.findViewById(R.id.imageView);
    }

    @Override
    public void bindData(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, News item) {
        // The base call must run first, because it sets mItem, which supplies the media link
        // loaded on the next line.
        super.bindData(adapter, item);
        imageView.loadImage(mItem.media_link);
    }

}
