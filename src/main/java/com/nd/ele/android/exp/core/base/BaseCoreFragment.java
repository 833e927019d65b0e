/*
 * Base of the player's fragments, fixing the order of setup. onCreate fills the @Restore fields
 * from the arguments, and onCreateView inflates getLayoutId. onViewCreated registers on the event
 * bus and then calls afterCreate, and onDestroyView unregisters. Events therefore reach the
 * fragment only while its view exists.
 */
package com.nd.ele.android.exp.core.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.ele.android.exp.core.common.utils.RestoreUtils;
import com.nd.hy.android.commons.bus.EventBus;

/**
 * The player's fragments: the layout of getLayoutId, the @Restore fields filled from the
 * arguments, the @ReceiveEvents methods receiving while the view lives, then afterCreate.
 */
public abstract class BaseCoreFragment extends Fragment {

    protected abstract int getLayoutId();

    protected abstract void afterCreate(Bundle savedInstanceState);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring here, before any view exists, means the fields are ready by afterCreate; null
        // arguments leave the fields as they are.
        RestoreUtils.restore(this, getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering before afterCreate lets events posted during afterCreate reach this
        // fragment.
        EventBus.register(this);
        afterCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Unregistering before the view goes keeps events from arriving at a fragment without a
        // view.
        EventBus.unregister(this);
        super.onDestroyView();
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        // getView is null before onCreateView and after onDestroyView, so calling this then
        // throws. A wrong T fails at the caller's assignment.
        return (T) getView().findViewById(id);
    }
}
