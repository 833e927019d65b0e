package com.nd.social.crush.module.crush.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.social.crush.base.BaseCrushAdapter;
import com.nd.social.crush.model.entity.CrushMgrItem;
import com.nd.social.crush.module.IItemView;
import com.nd.social.crush.module.ItemViewFactory;

/**
 * Adapter for the manage list. Each row is an IItemView, kept on the row view's tag.
 */
public class CrushManageListAdapter extends BaseCrushAdapter<CrushMgrItem> {

    public CrushManageListAdapter(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        IItemView crushItemView = null;
        // A recycled view must carry the IItemView tag set below; only views created here are
        // ever passed back.
        if (convertView == null) {
            crushItemView = ItemViewFactory.createCrushItemView(mContext);
            if (crushItemView != null) {
                View view = crushItemView.getView();
                if (view != null) {
                    convertView = view;
                    view.setTag(crushItemView);
                }
            }
        } else {
            crushItemView = (IItemView) convertView.getTag();
        }

        if (crushItemView != null) {
            // Besides the item, the row receives its position and the total count.
            crushItemView.setData(mList.get(pos), pos, getCount(), null);
        }

        return convertView;
    }
}
