// Replacement for SmartMaterialSpinner (not served by any registry here): a Spinner filled from a list.
// It starts on its hint with nothing selected, and reports a selection only once the user picks an
// item or the code calls setSelection; a selection of -1 means none.
package com.chivorn.smartmaterialspinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.List;

public class SmartMaterialSpinner<T> extends Spinner {
    private boolean chosen;
    private int shown = INVALID_POSITION;
    private OnItemSelectedListener listener;

    public SmartMaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItem(List<T> items) {
        ArrayAdapter<T> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        chosen = false;
        shown = INVALID_POSITION;
        setAdapter(adapter);
    }

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener l) {
        listener = l;
        super.setOnItemSelectedListener(l == null ? null : new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                shown = position;
                if (chosen) l.onItemSelected(parent, view, position, id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                l.onNothingSelected(parent);
            }
        });
    }

    /** A user's pick comes here too; picking the item that the hint covers is reported at once. */
    @Override
    public void setSelection(int position) {
        if (position < 0) return;
        boolean hidden = !chosen && position == shown;
        chosen = true;
        super.setSelection(position);
        if (hidden && listener != null) listener.onItemSelected(this, getSelectedView(), position, getItemIdAtPosition(position));
    }
}
