/*
 * Opens the vote detail screen for a vote, passing the whole vote object in the Intent under the
 * key "voteDetail". A null argument does nothing. A vote the user never took part in that has
 * already ended only shows a toast.
 */
package com.nd.sdp.android.ndvote.module;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.module.votedetail.view.VoteDetailActivity;
import com.nd.sdp.android.ndvote.util.ToastUtil2;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;

/**
 * 投票详情页启动
 */
public class VoteDetailLauncher {

	/**
	 * 打开投票详情页；未投票且投票已结束时只提示
	 * @param context 上下文
	 * @param voteInfo  具体对象
	 */
	public static void openVoteDetail(final Context context, final VoteInfo voteInfo) {
		if (context == null || voteInfo == null ) return ;

		if (!voteInfo.isVoted() && voteInfo.isVoteEnd()) {
			ToastUtil2.show(context, R.string.ndvote_do_vote_is_end);
			return ;
		}

		Intent intent = new Intent(context, VoteDetailActivity.class);
		Bundle bundle = new Bundle();

		// putSerializable needs VoteInfo to be Serializable, so the whole object travels in the
		// Intent extras.
		bundle.putSerializable("voteDetail", voteInfo);

		intent.putExtras(bundle);

		context.startActivity(intent);
	}
}
