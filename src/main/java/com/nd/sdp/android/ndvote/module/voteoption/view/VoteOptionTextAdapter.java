/*
 * Renders one text-only vote option row inside the container supplied by the base adapter,
 * returning a reused or newly inflated row view. Each call keeps the shared checkList in step with
 * the item's own check flag before drawing the checkbox. The row's click is handed to the
 * inherited clickCheck, and the last row's divider follows the base adapter's
 * isShowLastItemDivider flag.
 */
package com.nd.sdp.android.ndvote.module.voteoption.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;

public class VoteOptionTextAdapter extends VoteOptionBaseAdapter {

    public VoteOptionTextAdapter(Context context, LinearLayout container) {
        super(context, container);
    }

    @Override
    protected View getVoteView(int position, View convertView, final VoteItem voteItem) {
        ViewHolder holder;

        // A fresh row is inflated and its child views are cached in a ViewHolder stored as the
        // tag; a reused row reads the holder back from its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ndvote_vote_option_text_list_item, null);
            holder.checkLayout = convertView.findViewById(R.id.check_layout);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.check_box);
            holder.itemText = (TextView) convertView.findViewById(R.id.item_text);
            holder.divider = convertView.findViewById(R.id.item_diviter);

            convertView.setTag(holder);

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickCheck(voteItem);
                }
            });
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 设置分割线显示
        if (position == getCount() - 1 && !isShowLastItemDivider){
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        // The item's own isCheck flag wins: a checked item missing from checkList is added, and an
        // unchecked item still in it is removed. The contains checks keep the list free of
        // duplicates.
        if (voteItem.isCheck() && !checkList.contains(voteItem)) {
            checkList.add(voteItem);
        } else if (!voteItem.isCheck() && checkList.contains(voteItem)) {
            checkList.remove(voteItem);
        }

        // The checkbox reflects checkList membership after the sync above.
        holder.checkBox.setChecked(checkList.contains(voteItem));

        holder.itemText.setText(voteItem.getItemText());

        return convertView;
    }

    /**
     * Holds the looked-up child views so findViewById runs only when a row is first inflated.
     */
    private static class ViewHolder {
        public View checkLayout;
        public CheckBox checkBox;
        public TextView itemText;
        public View divider;
    }
}
