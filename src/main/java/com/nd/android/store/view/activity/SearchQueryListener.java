/*
 * Handles search submission on the search activity. A non-blank trimmed query moves to the top of
 * the keyword history, the keyword list is refreshed and the result screen opens, and then the
 * history is saved. Text changes return false and are left to the search view.
 */
package com.nd.android.store.view.activity;

import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.View;

import com.nd.sdp.imapp.fix.Hack;

class SearchQueryListener implements SearchView.OnQueryTextListener {
    final NewStoreSearchActivity activity;
    SearchQueryListener(NewStoreSearchActivity searchActivity) {
        activity = searchActivity;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    @Override
    public boolean onQueryTextChange(String s) {
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Without a history list the submit is not consumed, so the search view falls back to its
        // default handling.
        if (activity.mSearchWordsList == null) {
            return false;
        }
        if (activity.mSearchWordsList.size() == 0) {
            // An empty history shows the clear footer even when the query turns out blank.
            activity.mFootClearView.setVisibility(View.VISIBLE);
        }

        String trim = query.trim();

        if (!TextUtils.isEmpty(trim)) {

            // Removing an existing copy first keeps each keyword once: history [b, a] with query "
            // a " becomes [a, b].
            if (activity.mSearchWordsList.contains(trim)) {
                activity.mSearchWordsList.remove(trim);
            }

            activity.mSearchWordsList.add(0, trim);

            activity.mKeywordsAdapter.setKeywords(activity.mSearchWordsList);
            StoreSearchResultActivity.startActivity(activity, trim);
        }

        // The save runs even for a blank query, and returning true marks the submit as handled.
        activity.saveRecord();

        return true;
    }
}
