/*
 * Gives fragments one place to inflate and bind their layout, and a default reaction to
 * data-helper callbacks. onCreateView inflates the subclass's layout and binds it, and
 * onDestroyView unbinds it. The two onLoaded variants turn helper messages into short toasts.
 */
package com.lorbefen.floatshuttle.ui._base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lorbefen.floatshuttle.data.base.BaseDataHelper;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment base: inflates getLayoutResID(), binds its views, and hears its data helpers the way
 * BaseActivity does.
 */
public abstract class BaseFragment extends Fragment implements BaseDataHelper.OnDataListener {
    private Unbinder unbinder;

    protected abstract int getLayoutResID();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // false because the fragment manager attaches the view to the container itself.
        View view = inflater.inflate(getLayoutResID(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when onCreateView never ran, so unbinding is skipped.
        if (unbinder != null) unbinder.unbind();
    }

    public void showToast(String message) {
        // Without a host activity, as after detaching, the toast is dropped.
        if (getActivity() != null) Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    public void setProgressDialogProgress(int progress) {
        // Ignored when the host is not a BaseActivity.
        if (getActivity() instanceof BaseActivity) ((BaseActivity) getActivity()).setProgressDialogProgress(progress);
    }

    @Override
    public void onLoaded(BaseDataHelper dataHelper, int action, int index, int msgId) {
        // A value of 0 or below means no message; a positive value is read as a string resource.
        if (msgId > 0) showToast(getString(msgId));
    }

    @Override
    public void onLoaded(BaseDataHelper dataHelper, int action, int index, String msg) {
        if (msg != null && !msg.isEmpty()) showToast(msg);
    }

    @Override
    public void onDataParsed(Object object, int id) {
    }
}
