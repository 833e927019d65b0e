/*
 * List adapter that shows each RewardItem as a row with a title and an icon, and reports taps to
 * an ItemClickListener. getView stores a ViewHolder in each row's tag and records the row's
 * position in it. onClick reads that position back to look up the item, so both methods rely on
 * the tag holding a ViewHolder.
 */
package com.nd.android.playingreward.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.playingreward.R;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

public class RewardAdapter extends BaseRewardAdapter implements View.OnClickListener {
    private ItemClickListener itemClickListener;

    public RewardAdapter(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Appends rather than replaces, creating the list on first use. Null input is ignored and
     * triggers no refresh.
     */
    public void addItems(List items) {
        if (items != null) {
            if (super.items == null) {
                super.items = new ArrayList();
            }

            super.items.addAll(items);
            notifyDataSetChanged();
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View ret = convertView;

        try {
            ViewHolder holder = null;
            // A new row is inflated with no parent and its holder is cached in the tag; a recycled
            // row reuses its holder.
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.reward_adapter_item, (ViewGroup) null);
                ret = convertView;
                holder = new ViewHolder();
                holder.titleView = (TextView) convertView.findViewById(R.id.txt_reward_type);
                holder.iconView = (ImageView) convertView.findViewById(R.id.img_reward_type);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            RewardItem item = (RewardItem) this.getItem(position);
            // The position is rewritten on every bind because recycled rows move between
            // positions.
            holder.position = position;
            holder.titleView.setText(item.title);
            holder.iconView.setImageResource(item.iconRes);
            // The adapter itself handles clicks for every row.
            convertView.setOnClickListener(this);
            ret = convertView;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    @Override
    public void onClick(View v) {
        ViewHolder holder = (ViewHolder) v.getTag();
        if (holder != null) {
            RewardItem item = (RewardItem) this.getItem(holder.position);
            // Taps are dropped when no item is found or no listener is set.
            if (item != null && this.itemClickListener != null) {
                this.itemClickListener.onItemClick(item);
            }
        }

    }
}
