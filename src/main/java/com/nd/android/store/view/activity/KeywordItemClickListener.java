package com.nd.android.store.view.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Searches a keyword of the history again; it moves to the front.
 */
class KeywordItemClickListener implements AdapterView.OnItemClickListener {
    final NewStoreSearchActivity activity;

    KeywordItemClickListener(NewStoreSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the clear footer is the row after the keywords
        if (position >= activity.mSearchWordsList.size()) {
            return;
        }
        String keyword = activity.mSearchWordsList.remove(position);
        activity.mSearchWordsList.add(0, keyword);
        activity.mKeywordsAdapter.setKeywords(activity.mSearchWordsList);
        activity.saveRecord();
        activity.mSearchView.setQuery(keyword, false);
        StoreSearchResultActivity.startActivity(activity, keyword);
    }
}
