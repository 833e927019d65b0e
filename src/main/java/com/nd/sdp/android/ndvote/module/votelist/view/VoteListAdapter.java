/*
 * Binds VoteInfo items to list rows whose type depends on the status given at construction. For a
 * new view, getView creates a row through VoteViewFactory and stores the row's proxy in the view
 * tag. On reuse it takes the proxy back from the tag before passing it the item at that position.
 */
package com.nd.sdp.android.ndvote.module.votelist.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.android.ndvote.base.BaseListAdapter;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 投票列表适配器
 *
 */
public class VoteListAdapter extends BaseListAdapter<VoteInfo>{

    private int mVoteStatus = VoteFragment.STATUS_VOTING_LIST;

    /**
     * 投票列表适配器
     * @param context 上下文环境
     * @param type 列表状态参数
     */
    public VoteListAdapter(Context context, int type) {
        super(context);

        mVoteStatus = type;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VoteViewProxy voteView = null;

        if (convertView == null) {
            voteView = VoteViewFactory.getVoteView(mContext, mVoteStatus);

            if (voteView != null) {
                convertView = voteView.getView();
                if (convertView != null) {
                    convertView.setTag(voteView);
                }
            }
        } else {
            // Reused views came from this adapter, so their tag is the proxy set above.
            voteView = (VoteViewProxy)convertView.getTag();
        }

        if (voteView != null) {
            voteView.setVoteInfo(mList.get(position));
        }

        return convertView;
    }
}
