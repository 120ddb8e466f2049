/*
 * Lists charter books. Each row shows the charter book's HTML content as formatted text and a
 * nested list of its books driven by a BookAdapter. setData replaces the list and redraws every
 * row, and each bind builds a new BookAdapter for the bound charter book's books.
 */
package com.lorbefen.floatshuttle.ui.activity.charter.adapter;

import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.data.model.Charter;
import com.lorbefen.floatshuttle.data.model.CharterBook;

import java.util.ArrayList;
import java.util.List;

public class CharterBookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected List<CharterBook> mValues = new ArrayList<>();
    protected OnCharterItemInteractionListener mListener;

    public void setListener(OnCharterItemInteractionListener listener) {
        mListener = listener;
    }

    public CharterBookAdapter() {
    }

    public void setData(List<CharterBook> values) {
        mValues = values;

        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_charter_book, parent, false);

        return new ViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        final CharterBook item = mValues.get(position);
        holder.bindData(item);
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public final View parentView;

        public final TextView txtContent;
        public final RecyclerView recyclerView;

        public CharterBook mItem;

        public ViewHolder(View view) {
            super(view);

            parentView = view;

            txtContent = view.findViewById(R.id.txtContent);
            recyclerView = view.findViewById(R.id.recyclerView);
        }

        /**
         * Holds the adapter of the nested list for the row's current charter book and is replaced
         * on every bind.
         */
        BookAdapter mBookAdapter;
        public void bindData(CharterBook item) {
            mItem = item;
            parentView.setTag(this);

            // A row with null or empty content hides the text view, so a recycled row does not
            // keep text from a charter book it showed earlier.
            if (!TextUtils.isEmpty(mItem.content)) {
                txtContent.setVisibility(View.VISIBLE);
                txtContent.setText(Html.fromHtml(mItem.content));

                // The Html.fromHtml overload that takes flags exists only from API 24, so older
                // versions use the single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    txtContent.setText(Html.fromHtml(mItem.content, Html.FROM_HTML_MODE_COMPACT));
                } else {
                    txtContent.setText(Html.fromHtml(mItem.content));
                }
            } else {
                txtContent.setVisibility(View.GONE);
            }

            // A new adapter is built on each bind, so the nested list always shows the books of
            // the charter book now bound. mItem.books must not be null, because BookAdapter reads
            // its size.
            mBookAdapter = new BookAdapter();
            mBookAdapter.setData(mItem.books);

            recyclerView.setLayoutManager(new LinearLayoutManager(parentView.getContext()));
            recyclerView.setAdapter(mBookAdapter);
        }
    }

    public interface OnCharterItemInteractionListener {
        void onCharterItemClicked(Charter item);
    }
}
