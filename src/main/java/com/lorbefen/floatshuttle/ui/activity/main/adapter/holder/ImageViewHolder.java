/*
 * News row that shows an item's media in a ListImageView: it inflates item_home_news_image, keeps
 * the text binding of NewsBaseViewHolder and loads the media link into the image.
 */
package com.lorbefen.floatshuttle.ui.activity.main.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.data.model.News;
import com.lorbefen.floatshuttle.ui.view.ListImageView;

public class ImageViewHolder extends NewsBaseViewHolder {
    public final ListImageView imageView;


    public static ImageViewHolder create(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_news_image, parent, false);
        return new ImageViewHolder(view);
    }

    public ImageViewHolder(View view) {
        super(view);

        imageView = view.findViewById(R.id.imageView);
    }

    @Override
    public void bindData(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, News item) {
        // Runs before the image load because it assigns mItem, whose media_link the next line
        // reads.
        super.bindData(adapter, item);
        imageView.loadImage(mItem.media_link);
    }

}
