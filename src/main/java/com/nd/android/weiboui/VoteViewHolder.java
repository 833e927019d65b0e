package com.nd.android.weiboui;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.sdp.android.ndvotesdk.service.impl.VoteService;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * The vote block of a card: the post's vote, read through the vote SDK, shown in the view that
 * the vote component gives for it (event onGetVoteView {voteView, voteInfo (the SDK's VoteInfo)}
 * answering {voteView}). Without an answer the block stays hidden.
 */
public class VoteViewHolder {
    public static final String EVENT_GET_VOTE_VIEW = "onGetVoteView";
    public static final String KEY_VOTE_VIEW = "voteView";
    public static final String KEY_VOTE_INFO = "voteInfo";
    private final Context context;
    private final ViewGroup container;
    private String voteId;

    public VoteViewHolder(Context context, View root) {
        this.context = context;
        container = (ViewGroup) root.findViewById(R.id.weibo_fl_vote);
    }

    public void bind(MicroblogInfoExt microblog) {
        final String id = microblog == null ? null : microblog.getVoteId();
        voteId = id;
        if (id == null) {
            container.setVisibility(View.GONE);
            return;
        }
        new AsyncTask<Void, Void, Object>() {
            @Override
            protected Object doInBackground(Void... params) {
                try {
                    return VoteService.getInstance().getVoteInfo(id);
                } catch (Exception e) {
                    Logger2.d("VoteViewHolder", "no vote " + id + ": " + e);
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Object vote) {
                if (id.equals(voteId)) {
                    show(vote);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @SuppressWarnings("unchecked")
    private void show(Object vote) {
        MapScriptable<String, Object> data = new MapScriptable<>();
        data.put(KEY_VOTE_VIEW, container.getChildCount() == 0 ? null : container.getChildAt(0));
        data.put(KEY_VOTE_INFO, vote);
        MapScriptable<String, Object> answer = vote == null ? null : AppFactory.instance().triggerEvent(context, EVENT_GET_VOTE_VIEW, data);
        View view = answer == null ? null : (View) answer.get(KEY_VOTE_VIEW);
        if (view == null) {
            container.setVisibility(View.GONE);
            return;
        }
        if (view.getParent() != container) {
            container.removeAllViews();
            container.addView(view);
        }
        container.setVisibility(View.VISIBLE);
    }
}
