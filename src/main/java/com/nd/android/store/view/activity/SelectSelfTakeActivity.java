/*
 * Lets the user pick a self-take point in one district and returns it to the caller. onCreate
 * reads the district and preselected ids, attaches itself to a SelectSelfTakePresenter, and asks
 * for the first page of points and for the notice. The presenter reports back through the
 * ISelectSelfTakeView methods. showProgress and stopProgress keep mLoading in step with the load
 * lock, and the last-item listener uses that flag so page requests do not overlap. The menu action
 * puts the adapter's selected point into the result under KEY_SELF_TAKE.
 */
package com.nd.android.store.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.nd.android.store.R;
import com.nd.android.store.view.activity.presenter.SelectSelfTakePresenter;
import com.nd.android.store.view.activity.view.ISelectSelfTakeView;
import com.nd.android.store.view.adapter.SelfTakeAdapter;
import com.nd.android.storesdk.bean.selftakes.SelfTakesInfo;

import java.util.List;

import widgets.RecyclerView.RecyclerViewExt;

/**
 * The self-take points of a district, 20 a page, with their notice: the checked point goes back to
 * the caller as KEY_SELF_TAKE.
 */
public class SelectSelfTakeActivity extends NewStoreBaseActivity implements ISelectSelfTakeView {
    /**
     * Package-visible, unlike the other keys, so classes in this package can read the result extra
     * by the same key.
     */
    static final String KEY_SELF_TAKE = "self_take";
    private static final String KEY_DISTRICT_ID = "district_id";
    private final SelectSelfTakePresenter mPresenter = new SelectSelfTakePresenter();
    private SelfTakeAdapter mAdapter;
    private String mDistrictId;
    private String mNotice;
    /**
     * True between showProgress and stopProgress; it blocks asking for more points while a page is
     * still loading.
     */
    private boolean mLoading;

    public static void startForResult(Activity activity, String selectedId, String districtId, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SelectSelfTakeActivity.class).putExtra("selected_id", selectedId)
                .putExtra(KEY_DISTRICT_ID, districtId), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_select_self_take_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.store_select_self_take);
        setSupportActionBar(toolbar);
        mDistrictId = getIntent().getStringExtra(KEY_DISTRICT_ID);
        // The adapter gets the id passed as selected_id by startForResult.
        mAdapter = new SelfTakeAdapter(this, getIntent().getStringExtra("selected_id"));
        RecyclerViewExt list = (RecyclerViewExt) findViewById(R.id.recyclerview);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(mAdapter);
        list.setOnLastItemVisibleListener(new RecyclerViewExt.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Asks for more only when the count is a non-zero multiple of 20. E.g. 40 points
                // means the last page may have been full, so another request is made. 37 means a
                // short page arrived and the list has ended. 0 means nothing has loaded yet.
                if (!mLoading && mAdapter.getCount() % 20 == 0 && mAdapter.getCount() > 0) {
                    mPresenter.getMoreSelfTakeList(mDistrictId);
                }
            }
        });
        findViewById(R.id.tv_self_take_notice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelfTakeNoticeActivity.start(SelectSelfTakeActivity.this, mNotice);
            }
        });
        // The view must be attached before the two requests below, because they report back
        // through it.
        mPresenter.attachView(this);
        mPresenter.initSelfTakeList(mDistrictId);
        mPresenter.getSelfTakeNotice();
    }

    @Override
    public void showProgress() {
        mLoading = true;
        lockLoadData();
    }

    @Override
    public void stopProgress() {
        mLoading = false;
        unLockLoadData();
    }

    @Override
    public void onAddListData(List<SelfTakesInfo> points) {
        mAdapter.addDataToFooter(points);
    }

    @Override
    public void onGotNotice(String notice) {
        mNotice = notice;
        // The notice link stays hidden until a notice arrives, so its click handler only runs
        // after mNotice has been set.
        findViewById(R.id.tv_self_take_notice).setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.store_deliver_address, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.store_menu_deliver_address) {
            return super.onOptionsItemSelected(item);
        }
        SelfTakesInfo point = mAdapter.getSelectedItem();
        // With no point selected, the menu tap is consumed and the screen stays open.
        if (point != null) {
            setResult(RESULT_OK, new Intent().putExtra(KEY_SELF_TAKE, point));
            finish();
        }
        return true;
    }
}
