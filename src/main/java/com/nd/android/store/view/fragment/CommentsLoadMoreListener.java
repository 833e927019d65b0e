/*
 * Each time the last comment comes into view, asks the fragment through getObjectLevelList(false)
 * for the next page; whether a load starts is left to that method.
 */
package com.nd.android.store.view.fragment;

import widgets.RecyclerView.RecyclerViewExt;

/**
 * Reaching the last comment loads the next page.
 */
class CommentsLoadMoreListener implements RecyclerViewExt.OnLastItemVisibleListener {
    final TypedCommentsFragment fragment;

    CommentsLoadMoreListener(TypedCommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible() {
        fragment.getObjectLevelList(false);
    }
}
