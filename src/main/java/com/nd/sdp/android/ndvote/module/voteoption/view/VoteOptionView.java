/*
 * Shows a vote's options by inflating a layout that holds a LinearLayout container, then handing
 * that container to one of three adapters picked from the vote's state. A vote already cast shows
 * results, an unvoted text vote shows checkable text rows, and an unvoted picture vote shows a
 * grid. The grid column count and last-divider flag are read only when the adapter is built, so
 * they must be set before setData. getSelectedList reads from whichever adapter setData created
 * last.
 */
package com.nd.sdp.android.ndvote.module.voteoption.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;

import java.util.List;

/**
 * 投票选项列表
 *
 */
public class VoteOptionView extends LinearLayout {
    public static final int GRID_DEFAULT_COLUMN = 2;        // 网格默认列数

    protected Context mContext;                      // 上下文
    protected VoteInfo mVoteInfo;                       // 投票信息
    protected VoteOptionBaseAdapter mAdapter;           // 选项列表adapter
    protected LinearLayout mContainer;                // 容器

    protected boolean isShowItemLastDivider = true;     // 是否显示最后一个选项的分割线

    private int mGridColumn = GRID_DEFAULT_COLUMN;  // 网格布局列数

    public VoteOptionView(Context context) {
        this(context, null);
    }

    public VoteOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Returns the default display's full width in pixels.
     */
    protected int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * Relies on setData having built an adapter, since it reads mAdapter directly.
     */
    public List<VoteItem> getSelectedList() {
        return mAdapter.getCheckList();
    }

    protected void init(Context context) {
        mContext = context;
        initView();
    }

    protected void initView() {
        // Inflates with this as the root, so the layout's children become children of this view
        // and the container can be found right after.
        LayoutInflater.from(mContext).inflate(R.layout.ndvote_vote_option_list_layout, this);

        mContainer = (LinearLayout) findViewById(R.id.container);
        mContainer.setFocusable(false);
    }

    /**
     * A null vote, or one with no items, returns early and leaves any earlier adapter and
     * mVoteInfo in place. For a null vote mVoteInfo is not changed; an empty item list still
     * replaces it.
     */
    public void setData(VoteInfo voteInfo) {
        if (voteInfo == null) {
            return;
        }

        mVoteInfo = voteInfo;

        List<VoteItem> itemList = mVoteInfo.getItems();
        if (itemList == null || itemList.size() == 0) {
            return;
        }

        // Voted state is checked first, so a voted picture vote still shows the result list.
        if (mVoteInfo.isVoted()) {
            showResultList();
        } else if (!mVoteInfo.isPicType()) {
            showTextList();
        } else if (mVoteInfo.isPicType()) {
            showPicList();
        }
    }

    public VoteOptionView setGridColumn(int column){
        mGridColumn = column;
        return this;
    }

    public void setLastItemDivider(boolean isShowItemDivider) {
        isShowItemLastDivider = isShowItemDivider;
    }

    /**
     * 图片列表
     */
    protected void showPicList() {
        int screenWidth = getScreenWidth(mContext);
        int padding = mContext.getResources().getDimensionPixelSize(R.dimen.ndvote_optionlist_pic_item_padding_to_screen);
        int spacing = mContext.getResources().getDimensionPixelSize(R.dimen.ndvote_optionlist_item_grid_h_spacing);
        // Splits the screen width, minus both side paddings and the gaps between columns, evenly
        // across the columns. With width 1080, padding 30, spacing 20 and 2 columns: (1080 - 60 -
        // 20) / 2 = 500. A column count of zero throws ArithmeticException here.
        int itemWidth = (screenWidth - 2 * padding - (mGridColumn - 1) * spacing) / mGridColumn;

        mAdapter = new VoteOptionPicAdapter(mContext, mContainer, mGridColumn);
        mAdapter.setData(mVoteInfo);
    }

    /**
     * 结果列表
     */
    protected void showResultList() {
        mAdapter = new VoteOptionResultAdapter(mContext, mContainer);
        mAdapter.setData(mVoteInfo);
    }

    /**
     * 文字列表
     */
    protected void showTextList() {
        mAdapter = new VoteOptionTextAdapter(mContext, mContainer);
        // The divider flag is passed only to the text adapter, and it is passed before setData.
        mAdapter.setLastItemDivider(isShowItemLastDivider);
        mAdapter.setData(mVoteInfo);
    }
}
