package com.nd.android.store.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.nd.android.store.R;
import com.nd.android.store.core.ToastUtils;
import com.nd.android.store.view.activity.presenter.AreaPresenter;
import com.nd.android.store.view.activity.view.SelectedAddressView;
import com.nd.android.store.view.adapter.DistrictAdapter;
import com.nd.android.storesdk.bean.address.DistrictInfo;
import com.nd.android.storesdk.bean.address.DistrictList;

import java.util.ArrayList;
import java.util.List;

/**
 * The district cascade: from the top districts (children of "0") down, one level a list; a
 * district without children ends it, and its id and the names of the path go back.
 */
public class AreaSelectActivity extends NewStoreBaseActivity implements SelectedAddressView {
    static final String KEY_DISTRICT_ID = "district_id";
    static final String KEY_DISTRICT_NAME = "district_name";
    private final AreaPresenter mPresenter = new AreaPresenter();
    private final List<DistrictInfo> mPath = new ArrayList<>();
    private final Handler mHandler = new Handler();
    private DistrictAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_select_address_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.store_select_district);
        setSupportActionBar(toolbar);
        mAdapter = new DistrictAdapter(this);
        ListView list = (ListView) findViewById(R.id.list_view);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!mPresenter.isLoading()) {
                    mPath.add(mAdapter.getDistrict(position));
                    mPresenter.loadAreas(mAdapter.getDistrict(position));
                }
            }
        });
        mPresenter.attachView(this);
        DistrictInfo top = new DistrictInfo();
        top.setId("0");
        top.setName("");
        mPath.add(top);
        mPresenter.loadAreas(top);
    }

    @Override
    public void showProgress(boolean show) {
        if (show) {
            lockLoadData();
        } else {
            unLockLoadData();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void addAreas(DistrictInfo district, DistrictList children, boolean fromServer) {
        if (isFinishing() || district != mPath.get(mPath.size() - 1)) {
            return;
        }
        if (children != null && children.getItems() != null && !children.getItems().isEmpty()) {
            mAdapter.setDistricts(children.getItems());
        } else if (fromServer && mPath.size() > 1) {
            StringBuilder names = new StringBuilder();
            for (DistrictInfo step : mPath.subList(1, mPath.size())) {
                names.append(names.length() > 0 ? " " : "").append(step.getName());
            }
            setResult(RESULT_OK, new Intent().putExtra(KEY_DISTRICT_ID, district.getId()).putExtra(KEY_DISTRICT_NAME, names.toString()));
            finish();
        }
    }

    @Override
    public void showLoadFailMsg(Exception e) {
        if (mPath.size() > 1) {
            mPath.remove(mPath.size() - 1);
        }
        ToastUtils.showErrorTips(e, R.string.store_network_unavailable);
    }

    @Override
    public Handler getHandler() {
        return mHandler;
    }
}
