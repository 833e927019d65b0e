/*
 * Base for e-exam fragments: onCreateView inflates the layout from getLayoutId, onActivityCreated
 * then hands over to afterCreate, and findView looks up children of the inflated view.
 */
package com.nd.hy.android.ele.exam.view.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The e-exam fragments' base: inflates getLayoutId() and calls afterCreate once the view exists.
 */
public abstract class BaseFragment extends Fragment {

    protected abstract int getLayoutId();

    protected void afterCreate(Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after the view exists, so afterCreate can use findView.
        afterCreate(savedInstanceState);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        // getView is null before onCreateView and after the view is destroyed. A T that does not
        // match the view fails with ClassCastException in the caller.
        return (T) getView().findViewById(id);
    }
}
