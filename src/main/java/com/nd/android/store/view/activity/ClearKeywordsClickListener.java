package com.nd.android.store.view.activity;

import android.view.View;

/**
 * Clears the whole search history.
 */
class ClearKeywordsClickListener implements View.OnClickListener {
    final NewStoreSearchActivity activity;

    ClearKeywordsClickListener(NewStoreSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mSearchWordsList.clear();
        activity.mKeywordsAdapter.setKeywords(activity.mSearchWordsList);
        activity.mFootClearView.setVisibility(View.GONE);
        activity.saveRecord();
    }
}
