/*
 * Shows one row per bill, with the subject above the time on the left and a signed, coloured
 * amount on the right. getView builds the nested layout once and refills recycled rows by child
 * index, so the build order here and the indexes read below must match. updateList swaps in a new
 * list and redraws.
 */
package com.nd.sdp.star.wallet.module.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.star.wallet.R;
import com.nd.sdp.star.wallet.module.entity.BIllNoDetailNoRowsItem;

import java.util.List;

/**
 * The bills of the bill page: subject and time, and the amount, + for an income, - else.
 */
public class WalleBillNoAdapter extends BaseAdapter {
    private final Context mContext;
    private List<BIllNoDetailNoRowsItem> mList;

    public WalleBillNoAdapter(List<BIllNoDetailNoRowsItem> list, Context context) {
        mList = list;
        mContext = context;
    }

    public void updateList(List<BIllNoDetailNoRowsItem> list) {
        mList = list;
        notifyDataSetChanged();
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
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(mContext);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(32, 24, 32, 24);
            LinearLayout texts = new LinearLayout(mContext);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.addView(new TextView(mContext));
            texts.addView(new TextView(mContext));
            // Width 0 with weight 1 lets the text column take all the width the amount leaves.
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            row.addView(new TextView(mContext));
        }
        BIllNoDetailNoRowsItem item = mList.get(position);
        // Child 0 is the text column, and child 1 is the amount.
        LinearLayout texts = (LinearLayout) row.getChildAt(0);
        ((TextView) texts.getChildAt(0)).setText(item.getSubject());
        ((TextView) texts.getChildAt(1)).setText(item.getCreate_time());
        // Only the order type income counts as income. For example, income 5 shows +5 in the
        // income colour, while any other type shows -5 in the plain text colour.
        boolean income = "income".equals(item.getOrder_type());
        TextView amount = (TextView) row.getChildAt(1);
        amount.setText((income ? "+" : "-") + item.getAmount());
        amount.setTextColor(mContext.getResources().getColor(income ? R.color.module_wallet_color16 : R.color.module_wallet_text_color1));
        return row;
    }
}
