// Replacement for SegmentedControl (not served by any registry here): a row of segments, labelled from
// android:entries, one of which is selected at a time.
package segmented_control.widget.custom.android.com.segmentedcontrol;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

import segmented_control.widget.custom.android.com.segmentedcontrol.item_row_column.SegmentViewHolder;
import segmented_control.widget.custom.android.com.segmentedcontrol.listeners.OnSegmentSelectedListener;

public class SegmentedControl extends LinearLayout {
    private final List<RadioButton> segments = new ArrayList<>();
    private final List<OnSegmentSelectedListener> listeners = new ArrayList<>();
    private int lastSelected = -1;

    public SegmentedControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
        CharSequence[] labels = a.getTextArray(0);
        a.recycle();
        if (labels == null) return;
        for (int i = 0; i < labels.length; i++) {
            final int position = i;
            RadioButton segment = new RadioButton(context);
            segment.setText(labels[i]);
            segment.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                }
            });
            segments.add(segment);
            addView(segment, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void addOnSegmentSelectListener(OnSegmentSelectedListener listener) {
        listeners.add(listener);
    }

    public void setSelectedSegment(int position) {
        select(position);
    }

    public int getLastSelectedAbsolutePosition() {
        return lastSelected;
    }

    private void select(int position) {
        boolean reselected = position == lastSelected;
        lastSelected = position;
        for (int i = 0; i < segments.size(); i++) segments.get(i).setChecked(i == position);
        // Listeners get a new holder here, not the chosen segment's own as in the library, so the
        // chosen position comes from getLastSelectedAbsolutePosition.
        SegmentViewHolder holder = new SegmentViewHolder();
        for (OnSegmentSelectedListener l : new ArrayList<>(listeners)) l.onSegmentSelected(holder, true, reselected);
    }
}
