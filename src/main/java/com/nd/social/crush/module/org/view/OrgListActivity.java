/*
 * Shows an organization heading and a list of its child organizations for a user id, which comes
 * from the intent extras or the saved state. onAfterCreate builds the views, then hands the id to
 * an OrgPagePresenter. The presenter reports back through the IOrgPageView methods: showProgress
 * and hideProgress drive the loading dialog, setOrgNode fills the heading, setOrgSubList fills the
 * list, and showMsg raises a toast. Tapping a row opens the member list for that child node.
 */
package com.nd.social.crush.module.org.view;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.accountclient.core.OrgNode;
import com.nd.social.crush.CrushNavigator;
import com.nd.social.crush.R;
import com.nd.social.crush.base.BaseCrushActivity;
import com.nd.social.crush.module.org.presenter.OrgPagePresenter;
import com.nd.social.crush.util.DialogUtils;
import com.nd.social.crush.util.ToastUtils;
import com.nd.social.crush.widget.dialog.GeneralLoadDialog;

import java.util.List;

/**
 * 名字： com.nd.social.crush.module.org.view.OrgListActivity
 * 功能：
 *  该Activity显示组织架构层次，比如 "你目前在生意地" , 并有个listView,显示该组织架构包含的下级组织
 */
public class OrgListActivity extends BaseCrushActivity implements IOrgPageView {

    private TextView mOrgNameTv;

    //显示列表
    private ListView mListView;
    private OrgListAdapter mAdapter;

    /**
     * The same list the adapter was last given, so a clicked row's position indexes the node that
     * row shows.
     */
    private List<OrgNode> mList;

    //加载状态提示框
    private GeneralLoadDialog mDialog;

    private OrgPagePresenter mPresenter;

    /**
     * Stays 0 when there are neither intent extras nor saved state, and that 0 is still passed to
     * the presenter.
     */
    private long mUid;

    public OrgListActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.crush_org_activity;
    }

    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        // A saved state replaces the intent extras entirely, so after recreation "userId" comes
        // from onSaveInstanceState.
        if (savedInstanceState != null) {
            bundle = savedInstanceState;
        }
        if (bundle != null) {
            mUid = bundle.getLong("userId");

        }
        // Runs before the presenter exists, so the dialog, heading view and adapter are ready if
        // load calls back into this view at once.
        initViews();

        mPresenter = new OrgPagePresenter(this);
        mPresenter.load(mUid);
    }

    @Override
    public void showProgress() {
        mDialog.show();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void hideProgress() {
        mDialog.dismiss();
    }

    /**
     * The dialog is dismissed and the presenter released after super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        DialogUtils.dismissSafely(mDialog);
        mPresenter.release();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("userId", mUid);
    }

    private void initViews() {
        initTitleView(getString(R.string.crush_title_orgPage));
        initListView();
        mOrgNameTv = (TextView)findViewById(R.id.org_name_tv);
        mDialog = new GeneralLoadDialog.Builder().build(this);
    }

    private void initListView() {
        mListView = (ListView)findViewById(R.id.org_listView);
        mAdapter = new OrgListAdapter(this);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // mList is only set by a non-empty setOrgSubList, and the adapter only gets rows
                // from that same call, so any clickable position has a matching node.
                CrushNavigator.openMemberList(mContext, mList.get(position));
            }
        });
    }

    @Override
    public void setOrgNode(OrgNode orgNode) {
        //若存在 , 显示当前组织名字
        showOrgName(orgNode);
    }

    /**
     * A null node or an empty name returns without touching the heading view, so its visibility
     * stays as it was.
     */
    private void showOrgName(OrgNode orgNode) {
        if (orgNode == null
                || TextUtils.isEmpty(orgNode.getNodeName())) {
            return;
        }
        mOrgNameTv.setVisibility(View.VISIBLE);
        // The name is HTML-escaped before it is wrapped in a font tag, so markup in a node name
        // shows as text. The colour is written as the integer that getColor returns.
        String orgName = "<font color='"
                + getResources().getColor(R.color.crush_common_textHigh_color)
                + "'>"
                + TextUtils.htmlEncode(orgNode.getNodeName())
                + "</font>";
        // The coloured name is the format argument of the crush_current_org string, and
        // Html.fromHtml then renders the result.
        String tips = getResources().getString(R.string.crush_current_org, orgName);
        mOrgNameTv.setText(Html.fromHtml(tips));
    }

    @Override
    public void setOrgSubList(List<OrgNode> list) {
        // A null or empty list is ignored, so the rows and mList from any earlier call stay in
        // place.
        if (list == null || list.size() == 0) {
            return ;
        }
        mList = list;
        //显示 组织结构 列表
        mAdapter.setList(list);
    }
}
