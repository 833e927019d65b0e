/*
 * Applies one page of search results to StoreSearchResultActivity. Each response first releases
 * the activity's load lock; mOffset then tells a fresh load (0) from a load-more. A fresh load
 * replaces the adapter's goods or shows the empty layout, while load-more appends goods or just
 * ends the loading footer. After a non-null success, mIsEnd is copied from the response, and
 * mOffset advances to the adapter's item count unless the end was reached.
 */
package com.nd.android.store.view.activity;

import android.app.Activity;
import android.view.View;

import com.nd.android.store.R;
import com.nd.android.store.command.ActivityCallback;
import com.nd.android.store.core.ToastUtils;
import com.nd.android.storesdk.bean.goods.GoodsSummaryList;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 商品简要信息列表回调函数
 */
class GoodsSummaryCallback extends ActivityCallback<GoodsSummaryList> {
    GoodsSummaryCallback(StoreSearchResultActivity searchActivity, Activity activity) {
        super(activity);
        this.searchActivity = searchActivity;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void handleSuccess(GoodsSummaryList o) {
        // Called before the null check, so it runs for every response, including a null one.
        searchActivity.unLockLoadDataByBlock();
        if (o == null) {
            return;
        } else {
            searchActivity.mGoodsSummaryList = o;
            searchActivity.mGoodsSummaryInfos = searchActivity.mGoodsSummaryList.getItems();
            // 数据为空，显示空页面
            if (searchActivity.mGoodsSummaryInfos == null || searchActivity.mGoodsSummaryInfos.size() == 0) {
                // An empty first page shows the empty layout; an empty later page only ends the
                // load-more state and keeps the goods already listed.
                if (searchActivity.mOffset == 0) {
                    searchActivity.mLlEmptyLayout.setVisibility(View.VISIBLE);
                    searchActivity.mLvGoodsList.setVisibility(View.GONE);
                    searchActivity.mRelayout.setRefreshing(false);
                } else {
                    searchActivity.finishLoad();
                }
            } else {
                // 有数据，显示全部
                searchActivity.mLlEmptyLayout.setVisibility(View.GONE);
                searchActivity.mLvGoodsList.setVisibility(View.VISIBLE);
                // 如果是重新刷新,直接显示
                if (searchActivity.mOffset == 0) {
                    searchActivity.mStoreGoodsAdapter.setGoods(searchActivity.mGoodsSummaryInfos);
                    searchActivity.mRelayout.setRefreshing(false);
                } else {
                    searchActivity.mStoreGoodsAdapter.appendGoods(searchActivity.mGoodsSummaryInfos);
                    searchActivity.finishLoad();
                }
            }
            // 设置已经到最后一条了
            searchActivity.mIsEnd = o.isEnd();
            // 为false才把offset设置为获取数据总长度
            if (!o.isEnd()) {
                // Example: after a first page of 20 goods mOffset becomes 20, and after appending
                // 15 more it becomes 35; when isEnd is true, mOffset keeps its last value.
                searchActivity.mOffset = searchActivity.mStoreGoodsAdapter.getGoodsCount();
            }
        }
    }

    @Override
    public void handleFailure(Exception e) {
        searchActivity.unLockLoadDataByBlock();
        // Same fresh-versus-more split as on success, so the matching loading indicator is
        // stopped.
        if (searchActivity.mOffset == 0) {
            searchActivity.mRelayout.setRefreshing(false);
        } else {
            searchActivity.finishLoad();
        }
        e.printStackTrace();
        ToastUtils.showResTips(R.string.store_network_unavailable);
    }



    final StoreSearchResultActivity searchActivity;
}
