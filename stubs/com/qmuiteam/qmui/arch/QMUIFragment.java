package com.qmuiteam.qmui.arch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for QMUI arch's fragment base (QMUI arch is not served): the root view comes from
 * onCreateView(), and onViewCreated(View) runs once that view is in place.
 */
public abstract class QMUIFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the view as built, with no swipe-back layout around it as QMUIFragment adds.
        return onCreateView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreated(view);
    }

    /**
     * Builds the fragment's root view.
     */
    protected abstract View onCreateView();

    /**
     * Runs after the root view has been created.
     */
    protected void onViewCreated(View rootView) {
    }
}
