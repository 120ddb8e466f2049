/*
 * Fragment that shows only the fragment_rewards layout, inflated with attachToRoot false because
 * the fragment manager adds the returned view to the container itself.
 */
package com.lorbefen.floatshuttle.ui.activity.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lorbefen.floatshuttle.R;

public class RewardsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rewards, container, false);
    }
}
