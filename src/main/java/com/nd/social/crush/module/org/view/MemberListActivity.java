/*
 * Shows the members of one org in a pull-to-refresh grid under a header naming the org.
 * onAfterCreate reads user id, check type and org node from saved state or intent extras and
 * builds a MemberPagePresenter with them, and a delayed refresh starts the first load. Pull down
 * reloads from the first page and pull up asks for the next. The presenter calls back with the
 * list, the org nodes for the header, and the end of a refresh. Crush and uncrush events from
 * EventBus flip the matching member's state and redraw the grid.
 */
package com.nd.social.crush.module.org.view;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.nd.smartcan.accountclient.core.OrgNode;
import com.nd.social.crush.R;
import com.nd.social.crush.base.BaseCrushActivity;
import com.nd.social.crush.event.CrushEvent;
import com.nd.social.crush.event.UncrushEvent;
import com.nd.social.crush.model.entity.MemberInfo;
import com.nd.social.crush.module.org.presenter.MemberPagePresenter;
import com.nd.social.crush.util.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Memo : 员工列表页
 */
public class MemberListActivity extends BaseCrushActivity implements IMemberPageView {

    /**
     * Only values 1 and 3 produce header text in showOrgView; the presenter also fetches a parent
     * org for 3.
     */
    private int mCheckType;
    /**
     * Read from the "userId" key and passed to the presenter as its org id.
     */
    private long mUid;

    private MemberPagePresenter mPresenter;
    // org info zone
    private TextView mOrgNameTv;
    // grid view
    private LinearLayout mGridRootLv;
    private PullToRefreshGridView mGridView;
    private MemberListAdapter mAdapter;

    /**
     * Loaded once on the first non-empty list and reused afterwards.
     */
    private Drawable mGridBgDrawable;

    private OrgNode mOrgNode;
    private OrgNode mParentOrgNode;

    @Override
    protected int getLayoutId() {
        return R.layout.crush_member_activity;
    }

    /**
     * 初始化grid view
     */
    private void initGridView() {
        mGridRootLv = (LinearLayout) findViewById(R.id.member_root_lv);
        mGridView = (PullToRefreshGridView) findViewById(R.id.member_gridView);
        mAdapter = new MemberListAdapter(this);
        mGridView.setAdapter(mAdapter);

        // 设置下拉label
        mGridView.getLoadingLayoutProxy().setReleaseLabel(mContext.getResources().getText(R.string.crush_list_pull_more));

        // Starts with pull-down only; setMemberList enables pull-up once members are shown.
        mGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        // 设置拉动监听器
        mGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                mPresenter.loadMembers(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                mPresenter.loadMembers(false);
            }
        });

        // 延时自动下拉刷新
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // setRefreshing() shows the refresh header but tells no listener, so the first load
                // is started here, one second after setup. The null check covers an activity
                // destroyed within that second.
                if (mGridView != null) {
                    mGridView.setRefreshing();
                    mPresenter.loadMembers(true);
                }
            }
        }, 1000);
    }

    private void initViews() {
        initTitleView(getString(R.string.crush_title_memberPage));

        // org info zone
        mOrgNameTv = (TextView) findViewById(R.id.org_name_tv);

        initGridView();

        // Draws the header from the org node given in the extras before any load; the node from
        // the first load redraws it.
        showOrgView();
    }

    /**
     * org 信息
     */
    private void showOrgView() {
        // Each name falls back to the node id as text when the node has no name. Type 1 shows only
        // the org and type 3 shows "parent-org": a parent Sales and org East give "Sales-East", or
        // just "East" with no parent. Any other type leaves the builder empty and the text view is
        // not updated.
        String parentOrgName = null;
        String orgName = null;
        StringBuilder sb = new StringBuilder();

        if (mParentOrgNode != null) {
            if (!TextUtils.isEmpty(mParentOrgNode.getNodeName())) {
                parentOrgName = mParentOrgNode.getNodeName();
            } else {
                parentOrgName = mParentOrgNode.getNodeId() + "";
            }
        }

        if (mOrgNode != null) {
            if (!TextUtils.isEmpty(mOrgNode.getNodeName())) {
                orgName = mOrgNode.getNodeName();
            } else {
                orgName = mOrgNode.getNodeId() + "";
            }
        }

        if (!TextUtils.isEmpty(parentOrgName) || !TextUtils.isEmpty(orgName)) {
            // 类型 1 只显示本部门
            if (mCheckType == 1 && !TextUtils.isEmpty(orgName)) {
                sb.append(orgName);
            }

            // 类型 3 显示 "父部门-本部门"
            if (mCheckType == 3) {
                if (!TextUtils.isEmpty(parentOrgName)) {
                    sb.append(parentOrgName).append("-");
                }
                if (!TextUtils.isEmpty(orgName)) {
                    sb.append(orgName);
                }
            }

            if (!TextUtils.isEmpty(sb.toString())) {
                mOrgNameTv.setVisibility(View.VISIBLE);
                // The org text is HTML-escaped before going into the font tag, so a character such
                // as < in a name is shown and not parsed; the result fills the crush_current_org
                // string.
                String orgNameStr = "<font color='" + getResources().getColor(R.color.crush_common_textHigh_color) +
                        "'>" + TextUtils.htmlEncode(sb.toString()) + "</font>";
                String text = getResources().getString(R.string.crush_current_org, orgNameStr);
                mOrgNameTv.setText(Html.fromHtml(text));
            }
        }
    }

    @Override
    public void hideListRefresh() {
        mGridView.onRefreshComplete();
    }

    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        // Registration pairs with unregister in onDestroy; the two onEventMainThread methods
        // receive the events.
        EventBus.getDefault().register(this);

        Bundle bundle = getIntent().getExtras();
        // Saved state wins over intent extras; both use the keys userId, checkType and orgNode,
        // which onSaveInstanceState writes back.
        if (savedInstanceState == null) {
            savedInstanceState = bundle;
        }

        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("userId")) {
                mUid = savedInstanceState.getLong("userId");
            }

            if (savedInstanceState.containsKey("checkType")) {
                mCheckType = savedInstanceState.getInt("checkType");
            }

            if (savedInstanceState.containsKey("orgNode")) {
                mOrgNode = (OrgNode) savedInstanceState.getSerializable("orgNode");
            }
        }

        mPresenter = new MemberPagePresenter(this);
        // The presenter must be configured before initViews schedules the first load.
        mPresenter.setOrgId(mUid).setOrgNode(mOrgNode).setCheckType(mCheckType);

        initViews();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();

        if (mGridView != null) {
            // mGridView is set to null so that the delayed first load and setMemberList skip their
            // work after destroy.
            mGridView.removeCallbacks(null);
            mGridView = null;
        }

        mGridBgDrawable = null;

        // Nulls the presenter's view so loads finishing after destroy do not call back into this
        // activity.
        mPresenter.release();
    }

    /**
     * Finds the first member with the event's uid and clears its crushed flag. n ends below the
     * list size only when a match broke the loop; with 3 members and no match, n reaches 3 and the
     * grid is not redrawn.
     */
    public void onEventMainThread(UncrushEvent event) {
        if (mGridView != null && mAdapter != null) {
            List<MemberInfo> memberList = mAdapter.getList();
            if (memberList != null && memberList.size() != 0) {
                long memberId = event.getUid();
                int n = 0;
                for (int count = memberList.size(); n < count; n++) {
                    MemberInfo member = memberList.get(n);
                    if (member.getUid() == memberId) {
                        member.setCrushed(false);
                        break;
                    }
                }

                // 找到对应成员时才刷新
                if (n < memberList.size()) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Same search as the uncrush handler, keyed by event.getId(), setting the crushed flag
     * instead.
     */
    public void onEventMainThread(CrushEvent event) {
        if (mGridView != null && mAdapter != null) {
            List<MemberInfo> memberList = mAdapter.getList();
            if (memberList != null && memberList.size() != 0) {
                long userId = event.getId();
                int n = 0;
                for (int count = memberList.size(); n < count; n++) {
                    MemberInfo member = memberList.get(n);
                    if (member.getUid() == userId) {
                        member.setCrushed(true);
                        break;
                    }
                }

                // 找到对应成员时才刷新
                if (n < memberList.size()) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("userId", mUid);

        outState.putInt("checkType", mCheckType);
        outState.putSerializable("orgNode", mOrgNode);
    }

    @Override
    public void setMemberList(List<MemberInfo> members) {
        // Ignored once the activity is destroyed and mGridView is null.
        if (mGridView != null) {
            if (members != null && members.size() > 0) {
                if (mGridBgDrawable == null) {
                    mGridBgDrawable = getResources().getDrawable(R.drawable.crush_org_list_bg);
                }
                // Non-empty lists enable pull-up for the next page and get the list background; an
                // empty or null list allows only pull-down and a transparent background.
                mGridView.setMode(PullToRefreshBase.Mode.BOTH);
                mGridRootLv.setBackgroundDrawable(mGridBgDrawable);

            } else {
                mGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                mGridRootLv.setBackgroundColor(Color.parseColor("#00000000"));
            }

            mAdapter.setList(members);
        }
    }

    @Override
    public void setOrgNode(OrgNode orgNode, OrgNode parentOrgNode) {
        // Stores the nodes so the header and saved state use the loaded node, then redraws the
        // header.
        mOrgNode = orgNode;
        mParentOrgNode = parentOrgNode;

        showOrgView();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.showToast(this, msg);
    }
}
