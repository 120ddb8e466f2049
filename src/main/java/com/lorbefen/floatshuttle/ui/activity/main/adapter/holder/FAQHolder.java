/*
 * Row holder for a list of FAQ entries: create inflates the item_faq row, the constructor looks up
 * its title and content views once, and bindData copies an FAQ's title and content into them each
 * time the row is reused.
 */
package com.lorbefen.floatshuttle.ui.activity.main.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.data.model.FAQ;

public class FAQHolder  extends RecyclerView.ViewHolder {

    public final View mView;
    public final TextView txtTitle,txtContent;

    public FAQ mItem;


    /**
     * Inflates with attachToRoot false, because RecyclerView attaches the row itself.
     */
    public static FAQHolder create(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_faq, parent, false);
        return new FAQHolder(view);
    }

    public FAQHolder(View view) {
        super(view);

        mView = view;
        txtTitle = view.findViewById(R.id.txtTitle);
        txtContent = view.findViewById(R.id.txtContent);
    }

    public void bindData(FAQ item) {

        mItem = item;

        txtTitle.setText(mItem.title);
        txtContent.setText(mItem.content);
    }

}
