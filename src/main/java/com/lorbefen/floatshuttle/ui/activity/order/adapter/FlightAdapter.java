/*
 * Shows flights in a RecyclerView, each row with its outbound leg, plus the return leg when the
 * adapter serves round trips and the flight has one, and a radio button for picking one flight.
 * Binding reads from mValues, the list handed to setData. selectedFlightMD holds the pick and is
 * read by callers directly. Single choice across rows is kept by hand: radioButtons remembers the
 * button bound at each position, so a tap can uncheck the previous pick's button.
 */
package com.lorbefen.floatshuttle.ui.activity.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.data.model.FlightMD;

import java.util.ArrayList;
import java.util.List;

public class FlightAdapter extends RecyclerView.Adapter<FlightAdapter.ViewHolder> {

    private List<FlightMD> mValues = new ArrayList<>();
    protected Context mContext;
    /**
     * When false, return legs are never shown, even if a flight has one.
     */
    private boolean returning = true;
    /**
     * Public and untouched by setData, so a pick survives a new list; it is matched to list items
     * with equals.
     */
    public FlightMD selectedFlightMD;
    /**
     * Indexed by adapter position; entries are replaced as rows are rebound, so each holds the
     * latest button bound at that position.
     */
    private ArrayList<RadioButton> radioButtons = new ArrayList<>();

    public FlightAdapter(Context context, boolean returning) {
        mContext = context;
        this.returning = returning;
    }

    /**
     * Keeps the caller's list itself and redraws every row.
     */
    public void setData(List<FlightMD> data) {
        mValues = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_layout_flight, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = mValues.get(position);
        FlightMD flightMD = holder.mItem;

        if (mValues.get(position).depart.departure_at != null) {
            holder.txtTimeDepartsFrom.setText("Airport A departs at " + mValues.get(position).depart.getDepartureAt());
        } else {
            holder.txtTimeDepartsFrom.setText("");
        }
        if (mValues.get(position).depart.arrival_at != null) {
            holder.txtTimeDepartsTo.setText("Airport B arrives at " + mValues.get(position).depart.getArrivalAt());
        } else {
            holder.txtTimeDepartsTo.setText("");
        }

        // Hidden first because holders are reused; it is shown only when returning is set and the
        // return leg has a non-empty ID.
        holder.layoutReturnFlight.setVisibility(View.GONE);
        if (returning && flightMD.arrival != null && !TextUtils.isEmpty(flightMD.arrival.getID())) {
            holder.layoutReturnFlight.setVisibility(View.VISIBLE);
            if (mValues.get(position).arrival.departure_at != null) {
                holder.txtTimeArrivalFrom.setText("Airport B departs at " + mValues.get(position).arrival.getDepartureAt());
            }
            if (mValues.get(position).arrival.arrival_at != null) {
                holder.txtTimeArrivalTo.setText("Airport A arrives at " + mValues.get(position).arrival.getArrivalAt());
            }
        }

        // The shared listener reads the tapped row from this tag rather than capturing position.
        holder.radioButton.setTag(position);
        // A recycled row shows its own flight's choice, not the one it was bound to before.
        holder.radioButton.setChecked(flightMD.equals(selectedFlightMD));
        holder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                if (selectedFlightMD != null) {
                    // indexOf relies on FlightMD equality. A pick missing from the current list
                    // gives -1, and nothing is unchecked. A recycled button may stand at the old
                    // position too; the one just tapped stays checked.
                    int selectedPosition = mValues.indexOf(selectedFlightMD);
                    if (selectedPosition > -1 && selectedPosition < radioButtons.size() && radioButtons.get(selectedPosition) != v) {
                        radioButtons.get(selectedPosition).setChecked(false);
                    }
                }
                // E.g. with flight 2 picked, tapping row 5 unchecks the button at index 2 of
                // radioButtons, then makes flight 5 the pick.
                selectedFlightMD = mValues.get(pos);
            }
        });
        // A position seen before replaces its entry and a new one is appended, which keeps index
        // equal to position while rows are first bound from the top down.
        if (radioButtons.size() > position) {
            radioButtons.set(position, holder.radioButton);
        } else {
            radioButtons.add(holder.radioButton);
        }
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Looks up the row's views once so each bind can set them without searching again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final RadioButton radioButton;
        public FlightMD mItem;

        public final TextView txtTimeDepartsFrom;
        public final TextView txtTimeDepartsTo;
        public final View layoutReturnFlight;
        public final TextView txtTimeArrivalFrom;
        public final TextView txtTimeArrivalTo;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            txtTimeDepartsFrom = view.findViewById(R.id.txtTimeDepartsFrom);
            txtTimeDepartsTo = view.findViewById(R.id.txtTimeDepartsTo);
            layoutReturnFlight = view.findViewById(R.id.layoutReturnFlight);
            txtTimeArrivalFrom = view.findViewById(R.id.txtTimeArrivalFrom);
            txtTimeArrivalTo = view.findViewById(R.id.txtTimeArrivalTo);
            radioButton = view.findViewById(R.id.radioButton);
        }
    }

}
