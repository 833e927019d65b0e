/*
 * Adapter that turns OrgNode items into rows showing each node's name. getView reuses rows through
 * a ViewHolder kept in the view tag and shows a divider under every row but the last.
 */
package com.nd.social.crush.module.org.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.accountclient.core.OrgNode;
import com.nd.social.crush.R;
import com.nd.social.crush.base.BaseCrushAdapter;

/**
 * 名字： com.nd.social.crush.module.org.view
 * 功能：
 *  显示下级组织列表
 */
public class OrgListAdapter extends BaseCrushAdapter<OrgNode> {
    public OrgListAdapter(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    /**
     * Keeps the row's child views found once at inflation, so recycled rows skip findViewById.
     */
    static class ViewHolder {
        TextView name;
        View divider;

        ViewHolder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // Inflated with a null parent; from here on the holder is stored as the tag that the
            // else branch reads back.
            view = mInflater.inflate(R.layout.crush_org_list_item, null);
            holder = new ViewHolder();
            holder.name = (TextView)view.findViewById(R.id.item_org_name);
            holder.divider = view.findViewById(R.id.item_org_divider);
            view.setTag(holder);
        } else {
            holder = (ViewHolder)view.getTag();
        }
        String name = mList.get(position).getNodeName();
        // An empty name clears the text view.
        if (!TextUtils.isEmpty(name)) {
            holder.name.setText(name);
        } else {
            // A recycled row would otherwise keep the previous node's name.
            holder.name.setText("");
        }
        // With 3 items, positions 0 and 1 get a divider and position 2 hides it (GONE), so nothing
        // is drawn below the last row.
        if (position < mList.size() - 1) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }
        return view;
    }
}
