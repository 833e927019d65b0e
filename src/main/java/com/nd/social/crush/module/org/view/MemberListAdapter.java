/*
 * Supplies grid cells for the member list, reusing recycled views and filling each with the member
 * at its position.
 */
package com.nd.social.crush.module.org.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.nd.social.crush.base.BaseCrushAdapter;
import com.nd.social.crush.model.entity.MemberInfo;
import com.nd.social.crush.module.IItemView;
import com.nd.social.crush.module.ItemViewFactory;

/**
 * Memo : 员工列表页适配器
 */
public class MemberListAdapter extends BaseCrushAdapter<MemberInfo> {

    public MemberListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IItemView memberItemView = null;
        // A new cell comes from ItemViewFactory and is kept in its view's tag; a recycled
        // convertView hands back that tag, so a reused cell keeps its item view.
        if (convertView == null) {
            memberItemView = ItemViewFactory.createMemberItemView(mContext);
            if (memberItemView != null) {
                convertView = memberItemView.getView();
                if (convertView != null) {
                    convertView.setTag(memberItemView);
                }
            }
        } else {
            memberItemView = (IItemView) convertView.getTag();
        }

        if (memberItemView != null) {
            // Each call rebinds the cell, since a recycled cell still holds an earlier member.
            memberItemView.setData(mList.get(position), position, getCount(), null);
        }

        return convertView;
    }
}
