/*
 * Defers loading until the fragment both has its view and is visible, calling lazyLoad from
 * whichever happens last. If the view already exists, setUserVisibleHint triggers it; if the hint
 * came first, initData triggers it during onCreateView. lazyLoad runs again on each later visible
 * hint and each view creation while visible.
 */
package com.nd.sdp.android.ndvote.base;

import com.nd.sdp.imapp.fix.Hack;

public abstract class BaseLazyFragment extends BaseFragment {


    /**
     * Fragment当前状态是否可见
     */
    protected boolean isVisible = false;

    public BaseLazyFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    @Override
    protected void initData() {
        if (isInitialized() && isVisible) {
            lazyLoad();
        }
    }

    protected void onVisible() {
        if (isInitialized() && isVisible) {
            lazyLoad();
        }
    }

    protected void onInvisible() {

    }

    /**
     * 页面已初始化且可见时加载内容
     */
    protected abstract void lazyLoad();
}
