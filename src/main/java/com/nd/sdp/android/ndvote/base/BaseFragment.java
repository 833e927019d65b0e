/*
 * Fragment base that inflates its layout once, hands it to initViews, and keeps the same root view
 * for the fragment's whole life. When the view is destroyed and created again, the cached root
 * view is reused instead of inflated anew. initData is empty by default and runs on every
 * onCreateView, while initViews runs only on the first.
 */
package com.nd.sdp.android.ndvote.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.imapp.fix.Hack;

public abstract class BaseFragment extends Fragment {

    protected Context mContext ;
    private View mRootView = null;
    private boolean isInited = false;

    public BaseFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    protected boolean isInitialized(){
        return isInited;
    }

    protected abstract int getContentViewId();

    protected abstract void initViews(View view);

    @SuppressWarnings("unchecked")
    protected <T> T findById(int id){
        // Returns null before the first onCreateView; after that it searches only the kept root
        // view.
        return (T) (mRootView == null ? null : mRootView.findViewById(id));
    }

    protected void initData(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mContext = getActivity();
        // Only the first call inflates, runs initViews and sets isInited; later calls return the
        // cached view.
        if(mRootView == null){
            mRootView = inflater.inflate(getContentViewId(),container,false);
            initViews(mRootView);
            isInited = true;
        }
        initData();
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        // Detaching from the old container lets the same view be added to a new one on the next
        // onCreateView, since a view that still has a parent cannot be added again.
        if(mRootView != null && mRootView.getParent()!=null){
            ((ViewGroup)mRootView.getParent()).removeView(mRootView);
        }
        super.onDestroyView();
    }
}
