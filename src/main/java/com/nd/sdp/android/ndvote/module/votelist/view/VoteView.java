/*
 * Renders one vote as a list card, with an optional author header, the title and counts, an option
 * grid and a vote button. Two XML attributes, read once at construction, decide whether the header
 * and the option area may appear at all. setVoteInfo stores the vote and calls updateView, which
 * refreshes each section from that stored VoteInfo. The option grid, the status view and parts of
 * the content section share one gate, isShowOptionView. A successful vote reported by the status
 * view for the same vote id triggers another updateView, so the card redraws in place.
 */
package com.nd.sdp.android.ndvote.module.votelist.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.mycontact.common.UserHelper;
import com.nd.contentService.ContentServiceAvatarManager;
import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.VoteAnalytics;
import com.nd.sdp.android.ndvote.module.VoteDetailLauncher;
import com.nd.sdp.android.ndvote.module.voteoption.view.VoteDoVoteStatusView;
import com.nd.sdp.android.ndvote.module.voteoption.view.VoteOptionView;
import com.nd.sdp.android.ndvote.util.TimeFormatter;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteUser;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;
import java.util.Locale;

public class VoteView extends LinearLayout {

    private final static String TAG = VoteView.class.getSimpleName();
    /**
     * Used as the grid column count when a vote has at most this many options; four-option votes
     * fall back to two columns.
     */
    private final static int MAX_PIC_ON_ONE_ROW = 3;

    /**
     * Set from the ndvote_showUserInfo attribute; when false the author header stays hidden.
     */
    private boolean isShowUser = false;
    /**
     * Set from the ndvote_showOptionView attribute; it is only the last check inside
     * isShowOptionView, never the whole decision.
     */
    private boolean isShowOptionView = true;

    private View mViewRoot;
    private View mTopHeadView;
    private ImageView mHeadImg;
    private TextView mUserName;
    private TextView mPublishTime;
    private TextView mType;//单选，多选
    private TextView mTitle;
    private TextView mExplain;
    private TextView mPartNum;
    private View mResultTipView;
    private VoteInfo mVoteInfo;
    private VoteOptionView mVoteOptionView;
    private VoteDoVoteStatusView mStatusView;
    private Context mContext;

    public VoteView(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }


    public VoteView(Context context, AttributeSet attrs) {
        // Falls back to the NdVoteView theme attribute for default styling.
        this(context, attrs, R.attr.NdVoteView);
    }

    public VoteView(Context context, AttributeSet attrs, int defStyleAttr) {
        // defStyleAttr is not passed to the superclass; it is used only for reading this view's
        // own styled attributes in init.
        super(context, attrs);
        init(context, attrs, defStyleAttr);
    }

    protected void init(Context context, AttributeSet attrs, int defStyleAttr) {
        this.mContext = context;
        // Reads the two visibility flags, defaulting to no user header and to showing options,
        // then recycles the TypedArray.
        final TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.VoteListItemView, defStyleAttr, 0);
        if (array != null) {
            isShowUser = array.getBoolean(R.styleable.VoteListItemView_ndvote_showUserInfo, false);
            isShowOptionView = array.getBoolean(R.styleable.VoteListItemView_ndvote_showOptionView, true);
            array.recycle();
        }
        // Runs after the flags are read, although the flags only take effect later in updateView.
        initView();
    }

    protected void initOptionsView() {
        mVoteOptionView = (VoteOptionView) findViewById(R.id.votelist_item_voteOptionView);
    }

    protected void initTopContentView() {
        mTitle = (TextView) findViewById(R.id.votelist_item_titleText);
        mType = (TextView) findViewById(R.id.votelist_item_voteType);
        mPartNum = (TextView) findViewById(R.id.votelist_item_vote_part_number);
        mExplain = (TextView) findViewById(R.id.votelist_item_explain);
        mResultTipView = findViewById(R.id.votelist_item_resultTip);
    }

    protected void initTopHeadView() {
        mTopHeadView = findViewById(R.id.votelist_item_topHeadView);
        mHeadImg = (ImageView) findViewById(R.id.votelist_item_headImg);
        mUserName = (TextView) findViewById(R.id.votelist_item_userName);
        mPublishTime = (TextView) findViewById(R.id.votelist_item_time);
    }

    protected void initView() {
        // Inflates with attachToRoot true, so the findViewById calls below search this view's own
        // children; every init* lookup must come after this line.
        LayoutInflater.from(mContext).inflate(R.layout.ndvote_vote_list_item_view, this, true);
        initTopHeadView();
        initTopContentView();
        initOptionsView();
        initVoteStatusView();

        mViewRoot = findViewById(R.id.votelist_item_root);
        mViewRoot.setOnClickListener(new OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                // Opens the detail screen for whatever vote is bound when the click happens, then
                // logs a different analytics event for ended and ongoing votes.
                VoteDetailLauncher.openVoteDetail(mContext, mVoteInfo);
                if (mVoteInfo.isVoteEnd()) {
                    VoteAnalytics.onVotingEndListItemClick();
                } else {
                    VoteAnalytics.onVotingListItemClick();
                }
            }
        });
    }

    protected void initVoteStatusView() {
        mStatusView = (VoteDoVoteStatusView) findViewById(R.id.votelist_item_voteStatus);
        mStatusView.setDoVoteListener(new VoteDoVoteStatusView.OnDoVoteStatusViewListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public List<VoteItem> getSelectedOptions() {
                // Reads the selection lazily at click time from the option grid found in
                // initOptionsView.
                return mVoteOptionView.getSelectedList();
            }

            @Override
            public VoteInfo getVoteInfo() {
                return mVoteInfo;
            }

            @Override
            public void onDoVoteResult(boolean isSuccess, VoteInfo info) {
                // Only a successful result for the currently bound vote id triggers a redraw;
                // results for any other id are ignored.
                if (isSuccess && info != null) {
                    if (info.getId().equals(mVoteInfo.getId())) {
                        updateView();
                    }
                }
            }
        });
    }

    /**
     * Returns false when no vote is bound. Otherwise options show only if the user has voted or
     * voting is still open, the item list is non-null with at most four entries, and the XML flag
     * allows it. For example, an ended vote the user never joined returns false, and so does a
     * vote with five options.
     */
    protected boolean isShowOptionView() {
        if (mVoteInfo == null) {
            return false;
        }
        if (mVoteInfo.isVoted() || !mVoteInfo.isVoteEnd()) {
            List<VoteItem> items = mVoteInfo.getItems();
            if (items != null && items.size() <= 4) {
                return isShowOptionView;
            }
        }
        return false;
    }

    public void setVoteInfo(VoteInfo voteInfo) {
        this.mVoteInfo = voteInfo;
        updateView();
    }

    protected void updateOptionView() {
        if (!isShowOptionView()) {
            mVoteOptionView.setVisibility(View.GONE);
        } else {
            mVoteOptionView.setVisibility(View.VISIBLE);

            // Because the gate allows at most four items, this picks 3 columns for one to three
            // options and 2 columns for exactly four, giving a 2x2 grid.
            if (mVoteInfo.getItems().size() <= MAX_PIC_ON_ONE_ROW) {
                mVoteOptionView.setGridColumn(MAX_PIC_ON_ONE_ROW);
            } else {
                mVoteOptionView.setGridColumn(2);
            }
            mVoteOptionView.setData(mVoteInfo);
        }
    }

    protected void updateStatusView() {
        // Uses the same gate as the option grid, so the vote button never appears without options
        // to pick from.
        if (!isShowOptionView()) {
            mStatusView.setVisibility(View.GONE);
        } else {
            mStatusView.setVisibility(View.VISIBLE);
            // Switches between the vote button and the already-voted text.
            mStatusView.setVoted(mVoteInfo.isVoted());
        }
    }

    protected void updateTopContentView() {
        final String title = mVoteInfo.getTitle();
        // An empty title clears the text view.
        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        } else {
            mTitle.setText("");
        }
        if (mVoteInfo.isMutilSelect()) {
            mType.setText(getResources().getString(R.string.ndvote_vote_multiSelect));
        } else {
            mType.setText(getResources().getString(R.string.ndvote_vote_singleSelect));
        }
        // Fills the participant-count format string with getJoinNum, using Locale.US so digits
        // format the same whatever the device locale.
        mPartNum.setText(String.format(Locale.US, getResources().getString(R.string.ndvote_list_vote_number_of_participants), mVoteInfo.getJoinNum()));
        // The description shows only alongside the option area and only when the content is
        // non-empty.
        if (isShowOptionView() && !TextUtils.isEmpty(mVoteInfo.getContent())) {
            mExplain.setText(mVoteInfo.getContent());
            mExplain.setVisibility(VISIBLE);
        } else {
            mExplain.setVisibility(View.GONE);
        }
        // The result tip needs both a cast vote and a visible option area.
        if (mVoteInfo.isVoted() && isShowOptionView()) {
            mResultTipView.setVisibility(View.VISIBLE);
        } else {
            mResultTipView.setVisibility(View.GONE);
        }
    }

    protected void updateTopHeadView() {
        if (!isShowUser) {
            mTopHeadView.setVisibility(View.GONE);
        } else {
            mTopHeadView.setVisibility(View.VISIBLE);
            final long uid = mVoteInfo.getUid();
            try {
                // If the avatar class cannot be loaded at runtime the error is swallowed, and the
                // name and time are still filled in.
                ContentServiceAvatarManager.displayAvatar(uid, mHeadImg);
            } catch (NoClassDefFoundError ex) {
            }

            VoteUser voteUser = mVoteInfo.getUser();
            String userName = null;
            if (voteUser != null) {
                userName = UserHelper.getUserDisplayName(voteUser.getUser());
            }
            // Falls back to the numeric uid as text when there is no user or no display name, for
            // example uid 1024 shows "1024".
            if (TextUtils.isEmpty(userName)) {
                userName = "" + uid;
            }

            mUserName.setText(userName);
            // With no create time the time text is left unchanged.
            if (mVoteInfo.getCreateTime() != null) {
                mPublishTime.setText(getResources().getString(R.string.ndvote_vote_lunch_in_time_prefix) + TimeFormatter.formatTime(mContext, mVoteInfo.getCreateTime().getTime()));
            }
        }
    }


    /**
     * Does nothing until a vote is bound; each section reads mVoteInfo directly, so none of them
     * is called on its own before setVoteInfo.
     */
    protected void updateView() {
        if (mVoteInfo != null) {
            updateTopHeadView();
            updateTopContentView();
            updateOptionView();
            updateStatusView();
        }
    }
}
