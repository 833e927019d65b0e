/*
 * Base for the tag dialogs: a DialogFragment without a title whose content is inflated from
 * getLayoutId() into mRootView in onCreateView. onActivityCreated then calls afterCreate, so
 * subclasses can find their views in mRootView there. In onStart the dialog window is stretched to
 * fill the screen with a transparent background. getDataLayer hands subclasses the data layer
 * shared through EleSearchTagAppHelper.
 */
package com.nd.hy.android.search.tag.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.nd.hy.android.search.tag.EleSearchTagAppHelper;
import com.nd.hy.android.search.tag.service.DataLayer;

/**
 * The tag dialogs' base: a full-screen dialog of getLayoutId(), whose view is mRootView;
 * afterCreate runs once it exists.
 */
public abstract class BaseTagDialogFragment extends DialogFragment {
    protected View mRootView;

    protected abstract int getLayoutId();

    protected abstract void afterCreate(Bundle savedInstanceState);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default theme for the style, so only the title area is removed.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        afterCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is not shown as a dialog, so both the dialog and its
        // window are checked before sizing.
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    protected DataLayer getDataLayer() {
        return EleSearchTagAppHelper.INSTANCE.getDataLayer(getActivity());
    }
}
