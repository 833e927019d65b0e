/*
 * Searches goods by the keyword passed in the Intent and lists the results, PAGE_SIZE at a time.
 * load copies the current mOffset, sets mLoading, blocks the screen and sends a request command
 * whose result goes to GoodsSummaryCallback. Pull-to-refresh resets the offset to 0 and loads
 * again. Reaching the last item adds a footer and loads the next page, unless a load is running,
 * the end was reached or the offset is still 0. unLockLoadDataByBlock is overridden so that
 * releasing the block also clears mLoading, and finishLoad removes the footer.
 */
package com.nd.android.store.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.nd.android.store.R;
import com.nd.android.store.command.ContextRequestCommand;
import com.nd.android.store.core.StoreUtils;
import com.nd.android.store.view.adapter.GoodsSummaryAdapter;
import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.goods.GoodsSummaryInfo;
import com.nd.android.storesdk.bean.goods.GoodsSummaryList;

import java.util.List;

import widgets.RecyclerView.RecyclerViewExt;

/**
 * The goods whose name has the keyword, two a row, a page at a time: pull to search again, reach
 * the end for the next page.
 */
public class StoreSearchResultActivity extends NewStoreBaseActivity {
    private static final String KEY_KEYWORD = "keyword";
    private static final int PAGE_SIZE = 20;
    GoodsSummaryList mGoodsSummaryList;
    List<GoodsSummaryInfo> mGoodsSummaryInfos;
    View mLlEmptyLayout;
    RecyclerViewExt mLvGoodsList;
    SwipeRefreshLayout mRelayout;
    GoodsSummaryAdapter mStoreGoodsAdapter;
    /**
     * Start of the next page to request. Refresh resets it to 0, and it must be above 0 before the
     * end-of-list listener will load more.
     */
    int mOffset;
    /**
     * Once true, reaching the last item no longer loads pages.
     */
    boolean mIsEnd;
    private boolean mLoading;
    private String mKeyword;

    public static void startActivity(Context context, String keyword) {
        context.startActivity(new Intent(context, StoreSearchResultActivity.class).putExtra(KEY_KEYWORD, keyword));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_search_result_activity);
        mKeyword = getIntent().getStringExtra(KEY_KEYWORD);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(mKeyword);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mLlEmptyLayout = findViewById(R.id.ll_empty_view);
        mRelayout = (SwipeRefreshLayout) findViewById(R.id.sfl_root);
        mLvGoodsList = (RecyclerViewExt) findViewById(R.id.recyclerview);
        mStoreGoodsAdapter = new GoodsSummaryAdapter(this);
        mLvGoodsList.setLayoutManager(new LinearLayoutManager(this));
        mLvGoodsList.setAdapter(mStoreGoodsAdapter);
        mRelayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mOffset = 0;
                load();
            }
        });
        mLvGoodsList.setOnLastItemVisibleListener(new RecyclerViewExt.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Checking mOffset > 0 keeps the first page from being requested twice. E.g.
                // before the first result is handled the offset is still 0, so showing the last
                // item loads nothing.
                if (!mIsEnd && !mLoading && mOffset > 0) {
                    mStoreGoodsAdapter.addDefaultFooterView();
                    load();
                }
            }
        });
        load();
    }

    private void load() {
        mLoading = true;
        lockLoadDataByBlock();
        // Copied into a final local so the request uses the offset as it was at call time, even if
        // the field changes before doRequest runs.
        final int offset = mOffset;
        StoreUtils.sendCommand(this, new ContextRequestCommand<GoodsSummaryList>(this) {
            @Override
            public GoodsSummaryList doRequest() throws Exception {
                return ServiceFactory.INSTANCE.getGoodsService().getGoodsSummaryListBySearch(0, offset, PAGE_SIZE, mKeyword, "");
            }
        }, new GoodsSummaryCallback(this, this));
    }

    @Override
    public void unLockLoadDataByBlock() {
        // Clearing mLoading here ties it to every release of the block, whichever code releases
        // it.
        super.unLockLoadDataByBlock();
        mLoading = false;
    }

    final void finishLoad() {
        // Drops the footer that the end-of-list listener adds before a next-page load.
        mStoreGoodsAdapter.removeDefaultFooterView();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }
}
