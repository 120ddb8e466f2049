/*
 * Lists the books of one charter book, one row per book. Each row shows the book's title and a
 * button that opens the book's URL in BookingWebActivity. The list comes from setData.
 */
package com.lorbefen.floatshuttle.ui.activity.charter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.data.model.Book;
import com.lorbefen.floatshuttle.data.model.Charter;
import com.lorbefen.floatshuttle.ui.activity.charter.BookingWebActivity;

import java.util.ArrayList;
import java.util.List;

public class BookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected List<Book> mValues = new ArrayList<>();
    protected OnCharterItemInteractionListener mListener;

    public void setListener(OnCharterItemInteractionListener listener) {
        mListener = listener;
    }

    public BookAdapter() {
    }

    /**
     * Stores the given list itself rather than a copy and redraws every row. The list must not be
     * null, because getItemCount reads its size.
     */
    public void setData(List<Book> values) {
        mValues = values;

        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_book, parent, false);

        return new ViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        final Book item = mValues.get(position);
        holder.bindData(item);
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public final View parentView;

        public final TextView txtFlight1;
        public final TextView btnBook1;

        public Book mItem;

        public ViewHolder(View view) {
            super(view);

            parentView = view;

            txtFlight1 = view.findViewById(R.id.txtFlight1);
            btnBook1 = view.findViewById(R.id.btnBook1);
        }

        /**
         * Tags the row view with this holder, so code that holds only the view can reach the bound
         * book.
         */
        public void bindData(Book item) {
            mItem = item;
            parentView.setTag(this);

            txtFlight1.setText(mItem.title);

            // A new listener is set on each bind and reads mItem at click time, so a recycled row
            // opens the book it now shows.
            btnBook1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BookingWebActivity.open(parentView.getContext(), mItem.url, mItem.title);
                }
            });
        }
    }

    public interface OnCharterItemInteractionListener {
        void onCharterItemClicked(Charter item);
    }
}
