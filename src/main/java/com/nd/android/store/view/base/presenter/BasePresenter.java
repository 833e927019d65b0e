package com.nd.android.store.view.base.presenter;

/**
 * Base of the store's presenters: the view they work for.
 */
public class BasePresenter<V> {
    private V mView;

    public void attachView(V view) {
        mView = view;
    }

    public V getView() {
        return mView;
    }
}
