/*
 * Shows the user's crush management list in a pull-to-refresh list, with a header tip when the
 * list is empty and a footer tip about how many people crushed the user. A presenter created in
 * onAfterCreate loads data on pull-down (true) or pull-up (false). It hands each result back
 * through setCrushData, which stores the info and list and calls handleCrushList to rebuild the
 * header, footer, pull mode and adapter data. EventBus KeyHolder events remove a row by uid and
 * run the same rebuild. The first load is posted 1 s after creation, and onDestroy clears the
 * handler's posts.
 */
package com.nd.social.crush.module.crush.view;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.social.crush.R;
import com.nd.social.crush.event.KeyHolder;
import com.nd.social.crush.base.BaseCrushActivity;
import com.nd.social.crush.util.ToastUtils;
import com.nd.social.crush.CrushNavigator;
import com.nd.social.crush.model.entity.CrushMgrData;
import com.nd.social.crush.model.entity.CrushMgrItem;
import com.nd.social.crush.module.crush.presenter.CrushManagePresenter;
import com.nd.social.crush.sdk.bean.CrushInfo;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Locale;

public class CrushManageActivity extends BaseCrushActivity implements ICrushManageView {
    private PullToRefreshListView mListView;
    private CrushManageListAdapter mAdapter;
    private CrushManagePresenter mPresenter;

    /**
     * Counts and limits from the last setCrushData. It is null until a result arrives, and while
     * it is null the header stays off and the footer tip is hidden.
     */
    private CrushInfo mCrushInfo;
    /**
     * The last list from setCrushData. A null or empty list switches the view to pull-down only
     * and, when info is present, brings up the header tip.
     */
    private List<CrushMgrItem> mList;

    private TextView mNoCrushTipTv;
    private TextView mCrushOptionTipTv;
    private View mHeaderView;
    private View mFooterView;

    private MenuItem mExplainMenu;

    /**
     * Main-thread handler used only for the delayed first load. onDestroy clears all its posts so
     * the load cannot run after the activity is gone.
     */
    private final Handler mHandler = new Handler();

    public CrushManageActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Inflates the footer once, then removes it before adding it, so repeated calls from
     * handleCrushList leave a single copy attached.
     */
    private void addFooterView(ListView lv) {
        if (mFooterView == null) {
            mFooterView = LayoutInflater.from(this).inflate(R.layout.crush_manage_footer_view, lv, false);
            mCrushOptionTipTv = (TextView) mFooterView.findViewById(R.id.crush_tip_tv);
        }
        lv.removeFooterView(mFooterView);
        lv.addFooterView(mFooterView);
    }

    /**
     * Same pattern as addFooterView, for the header that holds the empty-list tip.
     */
    private void addHeaderView(ListView lv) {
        if (mHeaderView == null) {
            mHeaderView = LayoutInflater.from(this).inflate(R.layout.crush_manage_header_view, lv, false);
            mNoCrushTipTv = (TextView) mHeaderView.findViewById(R.id.no_crush_tip_tv);
        }
        lv.removeHeaderView(mHeaderView);
        lv.addHeaderView(mHeaderView);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.crush_manage_activity;
    }

    /**
     * Ends the refresh animation started either by a pull or by setRefreshing in the delayed first
     * load.
     */
    @Override
    public void hideProgress() {
        mListView.onRefreshComplete();
    }

    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        // Registration must come before any KeyHolder event can arrive, and onDestroy undoes it
        // first.
        EventBus.getDefault().register(this);
        mPresenter = new CrushManagePresenter(this);
        initView();
    }

    private void initListView() {
        mAdapter = new CrushManageListAdapter(this);
        mListView = (PullToRefreshListView) this.findViewById(R.id.crush_listView);
        mListView.setAdapter(mAdapter);
        mListView.getLoadingLayoutProxy().setReleaseLabel(mContext.getResources().getText(R.string.crush_list_pull_more));
        // Only pull-down is allowed at first; handleCrushList switches to BOTH once a non-empty
        // list arrives.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down passes true and pull-up passes false; the presenter decides what each
                // one loads.
                mPresenter.loadCrushList(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPresenter.loadCrushList(false);
            }
        });

        // The first load starts 1 s after creation: the refresh header shows and, as the library's
        // setRefreshing() tells no listener, the presenter loads.
        mHandler.postDelayed(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void run() {
                if (mListView != null) {
                    mListView.setRefreshing();
                    mPresenter.loadCrushList(true);
                }
            }
        }, 1000);
    }


    private void initView() {
        initTitleView(getString(R.string.crush_title_manage));
        initListView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 1 is the value that onOptionsItemSelected matches to open the rule page.
        mExplainMenu = menu.add(Menu.NONE, 1, 200, R.string.crush_rule_explain);
        mExplainMenu.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        mExplainMenu.setVisible(true);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // Unregistering and clearing the handler before super stops events and the delayed load
        // from touching views that are being torn down.
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        if (mListView != null) {
            mListView.removeCallbacks(null);
        }
    }

    /**
     * EventBus calls this on the main thread. It finds the first row whose uid equals the key,
     * deletes it from the adapter and rebuilds the header, footer and mode. For example, key 42
     * with uids [7, 42, 42] gives index 1. Nothing happens before data has loaded or when no uid
     * matches.
     */
    public void onEventMainThread(KeyHolder holder) {
        if (mListView == null || mAdapter == null || mList == null || mList.size() == 0) {
            return;
        }
        long key = holder.getKey();
        int index = -1;
        for (int i = 0, len = mList.size(); i < len; i++) {
            if (mList.get(i).getUid() == key) {
                index = i;
                break;
            }
        }

        if (index != -1) {
            mAdapter.delete(index);
            handleCrushList();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isHandled = false;

        int menuId = item.getItemId();
        if (menuId == 1) {
            CrushNavigator.openCrushRule(CrushManageActivity.this);
            isHandled = true;
        }

        if (!isHandled) {
            return super.onOptionsItemSelected(item);
        }

        return isHandled;
    }

    @Override
    public void setCrushData(CrushMgrData crushData) {
        mCrushInfo = crushData.getInfo();
        mList = crushData.getList();
        handleCrushList();
    }

    /**
     * Rebuilds everything derived from mList and mCrushInfo. It runs after each load and after
     * each deletion by event.
     */
    private void handleCrushList() {
        handleOnHeaderView();

        handleOnFooterView();

        // BOTH turns on pull-up paging, which calls loadCrushList(false); an empty or null list
        // leaves only pull-down.
        if (mList != null && mList.size() > 0) {
            mListView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }

        mAdapter.setList(mList);
    }

    private void handleOnFooterView() {
        //如果不是纯粹的无人可取消，则显示 footer view tip 信息
        ListView listView = mListView.getRefreshableView();
        // The footer is dropped only when rows exist and nobody has crushed the user. For example,
        // 3 rows with count 0 removes it, while 0 rows, or 3 rows with count 2, keep it.
        if (mList != null && mList.size() > 0 && (mCrushInfo == null || mCrushInfo.getBeCrushedCount() == 0)) {
            listView.removeFooterView(mFooterView);
        } else {
            addFooterView(listView);
            // The tip shows only for a nonzero count. For example, count 2 wraps "2" in a font tag
            // with the highlight colour, and isNeverCrush picks the one-way or the mutual text.
            if (mCrushInfo != null && mCrushInfo.getBeCrushedCount() != 0) {
                String who = "<font color='" + getResources().getColor(R.color.crush_common_textHigh_color) + "'>"
                        + mCrushInfo.getBeCrushedCount() + "</font>";
                String tipStr;
                if (mCrushInfo.isNeverCrush()) {
                    tipStr = getResources().getString(R.string.crush_mange_text_for_you_are_crushed, who);
                } else {
                    tipStr = getResources().getString(R.string.crush_mange_text_for_you_are_crushed_with_each_other, who);
                }
                // Newlines become <br /> because Html.fromHtml ignores plain line breaks.
                tipStr = tipStr.replace("\n", "<br />").replace(" ", " ");
                mCrushOptionTipTv.setVisibility(View.VISIBLE);
                mCrushOptionTipTv.setText(Html.fromHtml(tipStr));
            } else {
                mCrushOptionTipTv.setVisibility(View.GONE);
            }
        }
    }

    private void handleOnHeaderView() {
        //当列表为空且有crush情况，则显示列表头的tip信息
        ListView listView = mListView.getRefreshableView();
        if (mCrushInfo != null && (mList == null || mList.size() <= 0)) {
            addHeaderView(listView);
            // With info present and no rows, an unlimited account gets fixed text. Otherwise the
            // limit, for example 3, is formatted into the tip with Locale.US digits.
            if (mCrushInfo.isUnLimit()) {
                mNoCrushTipTv.setText(R.string.crush_mange_text_for_no_crush_people_and_num_is_no_limit);
            } else {
                String tipStr = String.format(Locale.US, getResources().getString(R.string.crush_mange_text_for_no_crush_people), mCrushInfo.getCrushLimit());
                mNoCrushTipTv.setText(tipStr);
            }
        } else {
            listView.removeHeaderView(mHeaderView);
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.showToast(mContext, msg);
    }
}
