/*
 * Maps a list type from VoteFragment to a new list item view, either ongoing or ended.
 */
package com.nd.sdp.android.ndvote.module.votelist.view;

import android.content.Context;

import com.nd.sdp.imapp.fix.Hack;

public class VoteViewFactory {
    public VoteViewFactory() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static VoteViewProxy getVoteView(Context context,int type){
        switch (type){
            case VoteFragment.STATUS_VOTING_LIST:
                return new ItemVotingView(context);
            case VoteFragment.STATUS_VOTEND_LIST:
                return new ItemVoteEndView(context);
            // Any other type gives null, so callers check before using the result.
            default:
                return null;
        }
    }
}
