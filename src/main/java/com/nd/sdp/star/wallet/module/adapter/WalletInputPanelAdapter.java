/*
 * Supplies the twelve keys of a 3-by-4 password pad as centred TextViews for a grid. Positions 0
 * to 8 read "1" to "9", 9 is blank, 10 reads "0" and 11 shows the delete string. Both 9 and 11
 * take the page colour instead of white.
 */
package com.nd.sdp.star.wallet.module.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nd.sdp.star.wallet.R;

/**
 * The keys of the password pad: 1 to 9, a blank, 0 and delete.
 */
public class WalletInputPanelAdapter extends BaseAdapter {
    private final Context mContext;

    public WalletInputPanelAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        // Must stay 12 to match the position mapping in getView.
        return 12;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view may come from another key, so gravity, height, size, background and text
        // are all set again on every call.
        TextView key = convertView == null ? new TextView(mContext) : (TextView) convertView;
        key.setGravity(Gravity.CENTER);
        key.setMinHeight(140);
        key.setTextSize(22);
        key.setBackgroundResource(position == 9 || position == 11 ? R.color.module_wallet_page_bg : android.R.color.white);
        // Example: position 4 gives "5", since positions below 9 show position + 1.
        key.setText(position < 9 ? String.valueOf(position + 1) : position == 10 ? "0" : position == 11 ? mContext.getString(R.string.module_wallet_delete) : "");
        return key;
    }
}
