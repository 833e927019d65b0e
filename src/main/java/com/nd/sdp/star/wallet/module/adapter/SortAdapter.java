/*
 * Lists countries by name and code, with a letter header above the first country of each letter.
 * getView builds a row of two text views once and fills recycled rows by child index. The header
 * shows only on a row that getPositionForSection finds to be the first with its letter, so the
 * list must be grouped by letter.
 */
package com.nd.sdp.star.wallet.module.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.star.wallet.R;
import com.nd.sdp.star.wallet.module.entity.SortModel;

import java.util.List;

/**
 * The countries with their codes, under the letter of the first of each letter.
 */
public class SortAdapter extends BaseAdapter {
    private final Context mContext;
    private List<SortModel> mList;

    public SortAdapter(Context context, List<SortModel> list) {
        mContext = context;
        mList = list;
    }

    /**
     * The new list replaces the old reference, and the list redraws.
     */
    public void updateListView(List<SortModel> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * The position of the first country of the letter, -1 when none has it.
     */
    public int getPositionForSection(int section) {
        // Scans from the top, so the first match is the earliest row with that letter. Every
        // entry's sort letters must be non-empty.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getSortLetters().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are the LinearLayout built below, so the cast holds for any view this
        // adapter made.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(mContext);
            row.setOrientation(LinearLayout.VERTICAL);
            TextView letter = new TextView(mContext);
            // Padding values are in pixels.
            letter.setPadding(32, 8, 32, 8);
            letter.setBackgroundResource(R.color.module_wallet_page_bg);
            TextView country = new TextView(mContext);
            country.setPadding(32, 32, 32, 32);
            country.setTextSize(16);
            row.addView(letter);
            row.addView(country);
        }
        SortModel model = mList.get(position);
        TextView letter = (TextView) row.getChildAt(0);
        letter.setText(model.getSortLetters());
        // For example, with rows A, A, B, positions 0 and 2 show their letter and position 1 hides
        // it.
        letter.setVisibility(getPositionForSection(model.getSortLetters().charAt(0)) == position ? View.VISIBLE : View.GONE);
        ((TextView) row.getChildAt(1)).setText(model.getName() + "  " + model.getValue());
        return row;
    }
}
