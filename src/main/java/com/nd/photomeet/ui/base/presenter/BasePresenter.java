package com.nd.photomeet.ui.base.presenter;

/**
 * Base of the MVP presenters: the view they talk to while it is attached.
 */
public class BasePresenter<V> {
    private V mView;

    public void onViewAttach(V view) {
        mView = view;
    }

    public void onViewDetach() {
        mView = null;
    }

    public V getView() {
        return mView;
    }

    public boolean isViewAttached() {
        return mView != null;
    }

    public void checkViewAttached() {
        if (!isViewAttached()) {
            throw new IllegalStateException("call onViewAttach(view) before asking the presenter for data");
        }
    }
}
