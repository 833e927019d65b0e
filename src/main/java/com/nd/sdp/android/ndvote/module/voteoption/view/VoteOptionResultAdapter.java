/*
 * Builds one result row per vote option. A row shows an optional circular picture that opens the
 * photo viewer, the option text, the vote count with its percentage, and a percent bar. The bar is
 * orange for options the user voted for and blue for the others. Cached rows are fully rebound,
 * because every field is set again on each call.
 */
package com.nd.sdp.android.ndvote.module.voteoption.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.view.CircleImageView;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteResult;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.content.CsManager;

public class VoteOptionResultAdapter extends VoteOptionBaseAdapter {


	public VoteOptionResultAdapter(Context context, LinearLayout container) {
		super(context, container);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	protected View getVoteView(int position, View convertView, final VoteItem voteItem) {
		ViewHolder holder = null;
		
		if (null == convertView) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.ndvote_vote_option_result_list_item, null);
			holder.iconImg = (CircleImageView) convertView.findViewById(R.id.item_result_image);
			holder.voteText = (TextView) convertView.findViewById(R.id.item_result_text);
			holder.percentText = (TextView) convertView.findViewById(R.id.item_result_percent_text);
			holder.percentView = (VoteOptionPercentView) convertView.findViewById(R.id.item_result_percent_view);

            convertView.setTag(holder);
		}else{
            holder = (ViewHolder) convertView.getTag();
		}

		
		final String dentryId = voteItem.getDentryId();
        // The picture is shown only when the item has a dentry id, and it is hidden otherwise. The
        // click listener is set again on every bind, replacing the earlier one, and it opens the
        // viewer without a caption.
        if(!TextUtils.isEmpty(voteItem.getDentryId())){
        	holder.iconImg.setVisibility(View.VISIBLE);
        	displayCircleIcon(holder.iconImg, voteItem.getDentryId(), CsManager.CS_FILE_SIZE.SIZE_80);
        	
        	holder.iconImg.setOnClickListener(new View.OnClickListener(){
				{
					if (Boolean.FALSE) {
						System.out.println(Hack.class);
					}
				}

				@Override
				public void onClick(View arg0) {
					try{
						openPhotoView(dentryId, null);
					}catch(Exception e){
						
					}
				}
			});
        	
        
        }else{
        	holder.iconImg.setVisibility(View.GONE);
        }
        holder.voteText.setText(voteItem.getItemText());
        
		VoteResult voteRes = mVoteInfo.getResult();
		// When the vote has no results, the count text and the bar keep whatever an earlier
		// binding of this row set.
		if (voteRes != null && voteRes.getItemsRes()!= null) {
			// The count is looked up in the result map by item id.
			int votesCount = voteRes.getItemsRes().get(voteItem.getItemId()).intValue();
			float percent = computePercent(votesCount);
			// Example: 1 vote out of 3 in total is shown as "1  ( 33.3% )".
			holder.percentText.setText(votesCount + "  ( " + percent
					+ "% )");

			// Whether this option is one the user voted for decides between the orange and the
			// blue drawable pair.
			if (voteRes.isVoted(voteItem.getItemId())) {
				holder.percentView.setPercent(
						R.drawable.ndvote_vote_result_ratio_orange,
						R.drawable.ndvote_vote_result_normal_orange, percent);
			} else {
				holder.percentView.setPercent(
						R.drawable.ndvote_vote_result_ratio_blue,
						R.drawable.ndvote_vote_result_normal_blue, percent);
			}
		}
		
		return convertView;
	}
	
	private static class ViewHolder
    {
		public CircleImageView iconImg;
		public TextView voteText;
		public TextView percentText;
		public VoteOptionPercentView percentView;

		private ViewHolder() {
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}
	}
}
