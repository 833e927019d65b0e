/*
 * Base for fragments that inflate one layout and then set themselves up. A subclass gives the
 * layout id and puts its view wiring in afterCreate, which runs once the view exists.
 */
package com.nd.ele.android.exp.main.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The PK pages' fragments: the layout of getLayoutId, then afterCreate.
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
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after onCreateView has returned, so getView is set and findView works inside
        // afterCreate.
        afterCreate(savedInstanceState);
    }

    /**
     * The cast is unchecked, so the caller's target type decides T. A view of another type fails
     * with ClassCastException at the caller.
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        return (T) getView().findViewById(id);
    }
}
