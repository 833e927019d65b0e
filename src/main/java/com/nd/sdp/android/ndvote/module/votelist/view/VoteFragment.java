/*
 * Shows one pull-to-refresh list of votes, either in progress or ended, for the scope passed in
 * its arguments. newInstance packs the filters into the arguments, onCreate reads them back and
 * registers for bus events, initViews builds the presenter and list, and lazyLoad shows the cached
 * list or starts an automatic refresh. Loads go through the presenter, which reports back through
 * onLoadComplete. Delete, vote and publish events then edit the held list in place without a
 * reload.
 */
package com.nd.sdp.android.ndvote.module.votelist.view;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.base.BaseLazyFragment;
import com.nd.sdp.android.ndvote.module.voteevent.DeleteEvent;
import com.nd.sdp.android.ndvote.module.voteevent.DoVoteEvent;
import com.nd.sdp.android.ndvote.module.voteevent.PublishEvent;
import com.nd.sdp.android.ndvote.module.votelist.presenter.VoteListPresenter;
import com.nd.sdp.android.ndvote.util.ToastUtil2;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteResult;
import com.nd.sdp.imapp.fix.Hack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 进行投票列表的Fragment页面
 *
 */
public class VoteFragment extends BaseLazyFragment implements IVoteListView {
    public static final String BUNDLE_KEY_SCOPE_TYPE = "scopeType";
    public static final String BUNDLE_KEY_SCOPE_ID = "scopeId";
    public static final String BUNDLE_KEY_BIZ_TYPE = "bizType";
    public static final String BUNDLE_KEY_STATUS = "status";

    /**
     * Status values passed to the presenter and compared with VoteInfo.getStatus(); the ended list
     * (5) ignores vote and publish events.
     */
    public static final int STATUS_VOTING_LIST = 3;
    public static final int STATUS_VOTEND_LIST = 5;

    private int mScopeType;
    private String mScopeId;
    private String mBizType;
    private int mStatus = STATUS_VOTING_LIST;

    // 投票列表控件
    private PullToRefreshListView mListView;
    private VoteListAdapter mAdapter;
    private List<VoteInfo> mVoteList;

    /**
     * When true, the first automatic refresh of the in-progress list waits one second; initViews
     * sets it back to true every time it runs.
     */
    private boolean mAutoRefreshDelay = true;

    private VoteListPresenter mPresenter;

    public VoteFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Arguments rather than constructor fields let the filters survive the system recreating the
     * fragment.
     */
    public static VoteFragment newInstance(int scopeType, String scopeId, String bizType, int status) {
        VoteFragment fragment = new VoteFragment();
        Bundle b = new Bundle();
        b.putInt(BUNDLE_KEY_SCOPE_TYPE, scopeType);
        b.putString(BUNDLE_KEY_SCOPE_ID, scopeId);
        b.putString(BUNDLE_KEY_BIZ_TYPE, bizType);
        b.putInt(BUNDLE_KEY_STATUS, status);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBus.getDefault().register(this);

        // 获取参数
        Bundle b = getArguments();
        // Without arguments the fields keep their defaults, so the list shows in-progress votes
        // with scope type 0 and null ids.
        if (b != null) {
            mScopeType = b.getInt(BUNDLE_KEY_SCOPE_TYPE);
            mScopeId = b.getString(BUNDLE_KEY_SCOPE_ID);
            mBizType = b.getString(BUNDLE_KEY_BIZ_TYPE);
            mStatus = b.getInt(BUNDLE_KEY_STATUS);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.ndvote_vote_list_fragment;
    }

    @Override
    protected void initViews(View contentView) {
        // One presenter per fragment instance: if views are built again, the existing presenter
        // and its already loaded list are reused instead of starting empty.
        if (mPresenter == null) {
            mPresenter = new VoteListPresenter(mContext, this);
            mPresenter.setScopeType(mScopeType)
                    .setScopeId(mScopeId)
                    .setBizType(mBizType)
                    .setStatus(mStatus);

            mVoteList = mPresenter.getVoteList();
        }

        mAutoRefreshDelay = true;

        mListView = (PullToRefreshListView)contentView.findViewById(R.id.ndvote_lsit_listview);

        mAdapter = new VoteListAdapter(mContext, mStatus);
        mListView.setAdapter(mAdapter);
        mAdapter.setListView(mListView.getRefreshableView());

        // 刷新
        mListView.setMode(Mode.BOTH);
        // Only the pull-up (end) indicator label is replaced, with the load-more text; the
        // pull-down label is left as is.
        mListView.getLoadingLayoutProxy(false, true)
                .setPullLabel(mContext.getResources().getText(R.string.ndvote_list_pull_more));
        mListView.setOnRefreshListener(new OnRefreshListener2<ListView>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull down reloads from offset 0; pull up asks for the page after the items
                // already held.
                loadData(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData(false);
            }
        });

    }

    private void loadData(boolean bRefresh) {
        mPresenter.loadVotes(bRefresh);
    }

    @Override
    protected void lazyLoad() {
        try {
            // A list that is already loaded is shown again without a request; otherwise a refresh
            // starts unless one is already in progress.
            if (mVoteList != null && mVoteList.size() > 0) {
                mAdapter.setList(mVoteList);
            } else if (!mListView.isRefreshing()) {
                autoRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void autoRefresh() {
        // 首次自动刷新
        mListView.setMode(Mode.PULL_FROM_START);
        // The mode is narrowed so that setRefreshing shows the top indicator, and onLoadComplete
        // restores BOTH. setRefreshing only shows it: the load is started here.
        if (mStatus == STATUS_VOTING_LIST && mAutoRefreshDelay) {
            // Only the in-progress list, and only while the flag is set, waits 1000 ms; the ended
            // list and later automatic refreshes start at once.
            new Handler().postDelayed(new Runnable() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void run() {
                    mListView.setRefreshing();
                    loadData(true);
                    mAutoRefreshDelay = false;
                }
            }, 1000);
        } else {
            mListView.setRefreshing();
            loadData(true);
        }
    }

    /**
     * 页面操作完成之后需要刷新列表
     * @param result 操作结果
     * @param list 投票列表
     * @param hint 提示
     */
    @Override
    public void onLoadComplete(boolean result, List<VoteInfo> list, String hint) {
        // Runs on success and failure alike, restoring both pull directions narrowed by
        // autoRefresh and ending the refresh indicator.
        mListView.setMode(Mode.BOTH);
        ToastUtil2.show(mContext, hint);
        mListView.onRefreshComplete();
        // On failure the list on screen is kept; on success mVoteList becomes the presenter's list
        // object, so later event edits change that list too.
        if (result) {
            mVoteList = list;
            mAdapter.setList(list);
        }
    }

    /**
     * 删除投票列表, 响应删除投票广播事件
     */
    public void onEventMainThread(DeleteEvent event) {
        if (mListView == null || mAdapter == null) {
            return;
        }

        String id = event.getVoteId();
        if (TextUtils.isEmpty(id)) {
            return;
        }

        if (mVoteList == null || mVoteList.size() <= 0) {
            return;
        }

        int position = -1;
        // Linear search for the first vote with the event's id; equals is called on each item's
        // id, so every listed VoteInfo needs a non-null id.
        for (int i = 0, nSize = mVoteList.size(); i < nSize; i++) {
            if (mVoteList.get(i).getId().equals(id)) {
                position = i;
                break;
            }
        }

        if (position != -1) {
            // Only the adapter is told to delete; an id not in the list leaves everything
            // unchanged.
            mAdapter.delete(position);
        }
    }

    /**
     * 设置投票结果, 响应投票操作的广播事件
     */
    public void onEventMainThread(DoVoteEvent event) {
        if (mStatus == STATUS_VOTEND_LIST) {
            return;
        }

        if (mListView == null || mAdapter == null) {
            return;
        }

        String id = event.getVoteId();
        if (TextUtils.isEmpty(id)) {
            return;
        }

        VoteResult vr = event.getVoteResult();
        if (mVoteList == null || mVoteList.size() <= 0 || vr == null) {
            return;
        }

        int position = -1;
        VoteInfo item;
        // Updates the matching VoteInfo object itself, so the adapter only needs a redraw, not a
        // new list.
        for (int i = 0, nSize = mVoteList.size(); i < nSize; i++) {
            item = mVoteList.get(i);
            if (item.getId().equals(id)) {
                position = i;
                item.setResult(vr);
                break;
            }
        }

        if (position != -1) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 投票列表添加新的发布的投票, 响应发布投票事件
     */
    public void onEventMainThread(PublishEvent event) {
        if (mStatus == STATUS_VOTEND_LIST) {
            return;
        }

        if (mListView == null || mAdapter == null) {
            return;
        }

        VoteInfo info = event.getInfo();
        // Only a new vote with the same status as this list is added, e.g. a status 3 vote goes to
        // the in-progress list only.
        if (info == null || info.getStatus() != mStatus) {
            return;
        }

        int tScopeType = info.getScopeType();
        String tScopeId = info.getScopeId();
        String tBizType = info.getBizType();
        if (mScopeType != tScopeType) {
            return;
        }

        // Scope id and biz type are compared only when both sides are non-empty, so an empty
        // filter on this list accepts any value.
        if (!TextUtils.isEmpty(mScopeId) && !TextUtils.isEmpty(tScopeId) && !tScopeId.equals(mScopeId)) {
            return;
        }
        if (!TextUtils.isEmpty(mBizType) && !TextUtils.isEmpty(tBizType) && !tBizType.equals(mBizType)) {
            return;
        }

        if (mVoteList == null) {
            mVoteList = new ArrayList<VoteInfo>();
        }

        // 添加到数据列表的起始位置
        mVoteList.add(0, info);
        // Inserting at 0 puts the newest vote first; when mVoteList is the presenter's list, the
        // insert also raises the next load-more offset by one.
        mAdapter.setList(mVoteList);
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops the event handlers once the fragment is being destroyed;
        // detach then makes pending load results get dropped.
        EventBus.getDefault().unregister(this);

        super.onDestroy();

        if (mPresenter != null) {
            mPresenter.detach();
        }
    }
}
