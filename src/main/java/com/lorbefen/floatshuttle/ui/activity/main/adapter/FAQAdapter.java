/*
 * Lists FAQ entries with a text search: mValues keeps every added entry, and filteredList holds
 * the rows shown. Each addData or filter call rebuilds filteredList from mValues using the current
 * query and refreshes the whole list. Row clicks report the FAQ item to the listener.
 */
package com.lorbefen.floatshuttle.ui.activity.main.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbefen.floatshuttle.data.model.FAQ;
import com.lorbefen.floatshuttle.ui.activity.main.adapter.holder.FAQHolder;

import java.util.ArrayList;
import java.util.List;

public class FAQAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnFAQItemInteractionListener {
        void onFAQItemClicked(FAQ item);
    }

    protected List<FAQ> mValues;
    protected OnFAQItemInteractionListener mListener;
    public List<FAQ> filteredList;
    /**
     * Last query, reapplied by addData so that a new entry shows only if it matches.
     */
    private String query = "";

    public FAQAdapter(OnFAQItemInteractionListener listener) {
        this.mValues = new ArrayList<>();
        this.filteredList = new ArrayList<>();
        this.mListener = listener;
    }

    public void addData(FAQ item){
        this.mValues.add(item);
        this.filter(this.query);
    }

    public void filter(String q){
        query = q;
        filteredList.clear();
        if (query.isEmpty()) {
            filteredList.addAll(mValues);

        } else {
            for (int i = 0; i < mValues.size(); i++){
                FAQ item = mValues.get(i);
                // Case-insensitive substring match on title or content; for example, query "PAY"
                // keeps an entry titled "Payment options".
                if (item.title.toLowerCase().contains(query.toLowerCase())
                        || item.content.toLowerCase().contains(query.toLowerCase())){
                    filteredList.add(item);
                }
            }
        }

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public FAQHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return FAQHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final FAQHolder faqHolder = (FAQHolder) holder;
        // Positions index filteredList, not mValues, so they line up with getItemCount.
        final FAQ item = filteredList.get(position);

        faqHolder.bindData(item);
        faqHolder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be null, in which case clicks are ignored.
                if (null != mListener) {
                    mListener.onFAQItemClicked(item);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return filteredList.size();
    }
}
