/*
 * Shows a list of businesses, one row per item, each drawn by BusinessHolder. setData replaces the
 * contents and clear empties them, each followed by a full refresh. A tap on a row hands that
 * row's business to the listener given at construction.
 */
package com.lorbefen.floatshuttle.ui.activity.business.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbefen.floatshuttle.data.model.Business;
import com.lorbefen.floatshuttle.ui.activity.business.adapter.holder.BusinessHolder;

import java.util.ArrayList;
import java.util.List;

public class BusinessAdapter extends RecyclerView.Adapter<BusinessHolder> {
    private final OnItemInteractionListener mListener;
    private ArrayList<Business> mValues = new ArrayList<>();

    public BusinessAdapter(OnItemInteractionListener listener) {
        mListener = listener;
    }

    public void setData(List<Business> data) {
        mValues.clear();
        // Fills its own list in place instead of keeping the caller's list, so later changes to
        // data do not reach the adapter.
        mValues.addAll(0, data);
        notifyDataSetChanged();
    }

    public void clear() {
        mValues.clear();
        notifyDataSetChanged();
    }

    @Override
    public BusinessHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Row inflation and view lookup are left to the holder's factory method.
        return BusinessHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(final BusinessHolder holder, int position) {
        // The item is held in a final local so a later tap reports the business bound here, even
        // if the list changes afterwards.
        final Business item = mValues.get(position);
        holder.bindData(item);
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be null, and then a tap does nothing.
                if (null != mListener) {
                    mListener.onClickedItem(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // No header or extra rows: positions map one to one onto the list.
        return mValues.size();
    }

    public interface OnItemInteractionListener {
        void onClickedItem(Business business);
    }
}
