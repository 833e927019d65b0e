/*
 * Lists search-history keywords, each row with its own delete button. A delete removes the keyword
 * at the row's position, refreshes the list, and reports that position to the
 * OnKeywordDeleteListener. Once the list is empty, it also asks the listener to hide the clear
 * view.
 */
package com.nd.android.store.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.android.store.R;

import java.util.ArrayList;

/**
 * The search history: one keyword a row, each with a delete button.
 */
public class KeywordsAdapter extends BaseListAdapter<String> {
    private final OnKeywordDeleteListener mListener;

    /**
     * onHistoryChanged receives the position that was removed; hideClearView is called only when
     * no keyword is left.
     */
    public interface OnKeywordDeleteListener {
        void hideClearView();

        void onHistoryChanged(int position);
    }

    public KeywordsAdapter(Context context, OnKeywordDeleteListener listener) {
        super(context);
        mListener = listener;
    }

    /**
     * Shows the list itself, so a delete here changes the caller's list.
     */
    public void setKeywords(ArrayList<String> keywords) {
        items = keywords;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(R.layout.store_search_keyword_item, parent, false);
        ((TextView) view.findViewById(R.id.tv_keyword)).setText(getItem(position));
        view.findViewById(R.id.btn_keyword_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                items.remove(position);
                notifyDataSetChanged();
                mListener.onHistoryChanged(position);
                // Checked after the removal, so deleting the only remaining keyword triggers
                // hideClearView.
                if (items.isEmpty()) {
                    mListener.hideClearView();
                }
            }
        });
        return view;
    }
}
