/*
 * Shows the list of reasons a user can pick when cancelling an order. onCreate sets up the list
 * and ReasonAdapter, then loadReason locks loading and posts CancelReasonRetrieveCommand with a
 * CancelReasonCallback. addReasons then refills the adapter from one separator-joined reasons
 * string. Item clicks go to ReasonItemClickListener, which is given this activity.
 */
package com.nd.android.store.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.ListView;

import com.nd.android.aftersalesdk.bean.config.AfterSaleReasonInfo;
import com.nd.android.store.R;
import com.nd.android.store.core.EventReporter;
import com.nd.android.store.view.adapter.ReasonAdapter;
import com.nd.sdp.imapp.fix.Hack;

import java.util.Arrays;

/**
 * 取消订单原因选择界面
 *
 */
public class OrderCancelReasonActivity extends NewStoreBaseActivity {
    ReasonAdapter mAdapter;

    private Toolbar mToolbar;
    private ListView mListView;
    Handler mHandler = new Handler();

    public OrderCancelReasonActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private void initView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(R.string.store_cancel_reason);

        mListView = (ListView) findViewById(R.id.list_view);
        mListView.setBackgroundColor(getResources().getColor(R.color.store_layout_item_bg));
        mAdapter = new ReasonAdapter(this);
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(new ReasonItemClickListener(this));
    }

    public void addReasons(AfterSaleReasonInfo afterSaleReasonInfo) {
        if (isFinishing()) {
            return;
        }

        // The adapter is cleared first, so a later load replaces rather than appends, and an empty
        // reasons string leaves an empty list.
        mAdapter.clear();
        if (TextUtils.isEmpty(afterSaleReasonInfo.getReasons())) {
            return;
        }
        // split treats the separator resource as a regular expression and drops trailing empty
        // entries; for example, with a separator of ";" the string "a;b;" gives two reasons.
        String[] reasons = afterSaleReasonInfo.getReasons().split(getString(R.string.store_cancel_order_reason_separator));
        // A string made only of separators splits into zero entries, in which case nothing is
        // added.
        if (reasons.length != 0) {
            mAdapter.addAll(Arrays.asList(reasons));
            // Scrolls back to the first reason after a refill.
            mListView.setSelection(0);
        }
    }

    protected void loadReason() {
        // Locks loading before the request so the screen shows it is busy until the callback runs.
        lockLoadData();

        CancelReasonCallback callback = new CancelReasonCallback(this, this);
        postCommand(new CancelReasonRetrieveCommand(this), callback, null, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the address-selection layout, which supplies the toolbar and list_view this
        // screen looks up.
        setContentView(R.layout.store_select_address_activity);

        EventReporter.getInstance().reportEvent(this, "social_shop_afterSaleChooseReason_view");

        initView();

        loadReason();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }
}
