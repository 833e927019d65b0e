/*
 * Renders one vote on the detail screen: a header with publisher, time, title, type, totals and
 * description, then the option list, then a status view that performs voting. setVoteInfo stores
 * the vote and redraws all three parts. The status view pulls the selected options and the current
 * vote back through its listener. After a successful vote for the same vote, this view redraws and
 * tells its own listener.
 */
package com.nd.sdp.android.ndvote.module.votedetail.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.mycontact.common.UserHelper;
import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.module.voteoption.view.VoteDoVoteStatusView;
import com.nd.sdp.android.ndvote.module.voteoption.view.VoteOptionView;
import com.nd.sdp.android.ndvote.util.TimeFormatter;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteUser;

import java.util.List;

/**
 * 投票详情界面VoteView
 */
public class VoteDetailView extends LinearLayout {

    private static final String TAG = VoteDetailView.class.getSimpleName();

    private TextView mPublishTime;

    private TextView mUserName;

    /**
     * 标题
     */
    private TextView mTitle;

    /**
     * 描述
     */
    private TextView mExplain;

    /**
     * 投票类型和选项
     */
    private TextView mTypeAndOption;

    /**
     * 参与人数
     */
    private TextView mPartNum;

    /**
     * 参与人数的单位
     */
    private TextView mPartNumUnit;

    /**
     * 投票总数
     */
    private TextView mVoteCount;

    private VoteOptionView mVoteOptionView;

    private VoteDoVoteStatusView mStatusView;
    protected OnVoteDetailOptionViewListener mListener;

    private Context mContext;

    private VoteInfo mVoteInfo;

    public interface OnVoteDetailOptionViewListener {
        void onDoVoteResult(VoteInfo voteInfo);
    }

    public VoteDetailView(Context context) {
        this(context, null);
    }

    public VoteDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        initView();
    }

    private void initView() {
        // The layout is attached to this LinearLayout before the find calls below, which depend on
        // it.
        LayoutInflater.from(mContext).inflate(R.layout.ndvote_vote_detail_vote_layout, this, true);
        initTopView();
        initOptionsView();
        initVoteStatusView();
    }

    protected void initOptionsView() {
        mVoteOptionView = (VoteOptionView) findViewById(R.id.vote_detail_voteOptionView);
        mVoteOptionView.setLastItemDivider(false);
    }

    protected void initTopView() {
        mTitle = (TextView) findViewById(R.id.vote_detail_titleText);
        mExplain = (TextView) findViewById(R.id.vote_detail_explain);
        mUserName = (TextView) findViewById(R.id.vote_detail_userName);
        mPublishTime = (TextView) findViewById(R.id.vote_detail_time);
        mTypeAndOption = (TextView) findViewById(R.id.vote_detail_vote_type_and_option);
        mPartNum = (TextView) findViewById(R.id.vote_detail_part_num_text);
        mPartNumUnit = (TextView) findViewById(R.id.vote_detail_part_num_unit_text);
        mVoteCount = (TextView) findViewById(R.id.vote_detail_voteCount);
    }

    protected void initVoteStatusView() {
        mStatusView = (VoteDoVoteStatusView) findViewById(R.id.vote_detail_voteStatus);
        // The status view asks this listener for the current selections and vote each time instead
        // of holding them itself.
        mStatusView.setDoVoteListener(new VoteDoVoteStatusView.OnDoVoteStatusViewListener() {
            @Override public List<VoteItem> getSelectedOptions() {
                return mVoteOptionView.getSelectedList();
            }

            @Override public VoteInfo getVoteInfo() {
                return mVoteInfo;
            }

            @Override public void onDoVoteResult(boolean success, VoteInfo vote) {
                // A result is used only when its id matches the vote currently held, so a result
                // for a previously shown vote does not redraw this one. The redraw reads the held
                // vote, not the returned object.
                if (success && vote != null && vote.getId().equals(mVoteInfo.getId())) {
                    updateView();
                    if (mListener != null) {
                        mListener.onDoVoteResult(mVoteInfo);
                    }
                }
            }
        });
    }

    public void setListener(OnVoteDetailOptionViewListener listener) {
        mListener = listener;
    }

    public void setVoteInfo(VoteInfo info) {
        mVoteInfo = info;
        updateView();
    }

    protected void showPartNumView() {
        int partNum = mVoteInfo.getJoinNum();
        // Counts above 10000 are shown in units of ten thousand, rounded down, with the unit label
        // visible. For example, 25000 gives 2.5 and shows 2, while exactly 10000 is shown in full
        // without the unit.
        if (partNum > 10000) {
            int num = (int) Math.floor(partNum / 10000f);
            mPartNum.setText(num + "");
            mPartNumUnit.setVisibility(View.VISIBLE);
        } else {
            mPartNum.setText(partNum + "");
            mPartNumUnit.setVisibility(View.GONE);
        }
    }

    protected void updateOptionView() {
        // The option list takes the whole vote and builds its rows from it.
        mVoteOptionView.setData(mVoteInfo);
    }

    protected void updateStatusView() {
        mStatusView.setVoted(mVoteInfo.isVoted());
    }

    protected void updateTopView() {
        VoteUser voteUser = mVoteInfo.getUser();
        // The name falls back to the uid text when the user is missing or has no display name.
        String userName = "";
        if (voteUser != null) {
            userName = UserHelper.getUserDisplayName(voteUser.getUser());
        }
        if (TextUtils.isEmpty(userName)) {
            userName = mVoteInfo.getUid() + "";
        }
        mUserName.setText(userName);
        // The color resource's int value is written as decimal text into a font tag around the
        // name. The HTML result then replaces the plain name set just above.
        String nameStr = getResources().getColor(R.color.ndvote_common_textHigh_color)+"";
        nameStr = "<font color='"
                + nameStr
                + "'>"
                + userName + "</font>";
        String launchStr =
                getResources().getString(R.string.ndvote_detail_launch_user_text, nameStr);
        mUserName.setText(Html.fromHtml(launchStr));

        StringBuilder sb = new StringBuilder();
        // The deadline is preferred. If it formats to empty, the creation time is used instead,
        // and with neither the time text is blank.
        String tmp = TimeFormatter.format(mContext, mVoteInfo.getDeadLine());
        if (!TextUtils.isEmpty(tmp)) {
            sb.append(tmp);
        } else if (mVoteInfo.getCreateTime() != null) {
            sb.append(TimeFormatter.format(mContext, mVoteInfo.getCreateTime().getTime()));
        }
        mPublishTime.setText(sb.toString());

        String title = mVoteInfo.getTitle();
        // An empty title leaves whatever text the view already had.
        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        }
        String typeStr = "";
        if (mVoteInfo.isMutilSelect()) {
            typeStr = getResources().getString(R.string.ndvote_vote_multiSelect);
        } else {
            typeStr = getResources().getString(R.string.ndvote_vote_singleSelect);
        }
        String optionStr = "";
        if (mVoteInfo.isVoted()) {
            optionStr = getResources().getString(R.string.ndvote_detail_result);
        } else {
            optionStr = getResources().getString(R.string.ndvote_detail_options);
        }
        // The label joins the select type with either the result text or the options text, chosen
        // by whether the user has voted.
        mTypeAndOption.setText(typeStr + optionStr);

        mVoteCount.setText(String.format(getResources().getString(
                R.string.ndvote_detail_vote_total_text), mVoteInfo.getVotesCount()));

        showPartNumView();

        // The description line is hidden when the vote has no content.
        if (!TextUtils.isEmpty(mVoteInfo.getContent())) {
            mExplain.setText(mVoteInfo.getContent());
            mExplain.setVisibility(View.VISIBLE);
        } else {
            mExplain.setVisibility(View.GONE);
        }
    }

    protected void updateView() {
        // Nothing is drawn before a vote is set, since every part reads mVoteInfo.
        if (mVoteInfo != null) {
            updateTopView();
            updateOptionView();
            updateStatusView();
        }
    }
}
