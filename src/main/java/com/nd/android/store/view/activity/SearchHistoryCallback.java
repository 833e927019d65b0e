/*
 * Lets the search activity's keyword adapter hide the footer clear button and save the search
 * history whenever the history changes.
 */
package com.nd.android.store.view.activity;

import android.view.View;

import com.nd.android.store.view.adapter.KeywordsAdapter;
import com.nd.sdp.imapp.fix.Hack;

class SearchHistoryCallback implements KeywordsAdapter.OnKeywordDeleteListener {
    final NewStoreSearchActivity activity;
    SearchHistoryCallback(NewStoreSearchActivity searchActivity) {
        activity = searchActivity;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    @Override
    public void hideClearView() {
        activity.mFootClearView.setVisibility(View.GONE);
    }

    @Override
    public void onHistoryChanged(int i) {
        // The changed value is not used; the activity's whole record is saved each time.
        activity.saveRecord();
    }
}
