/*
 * Tracks which after-sale tab the ViewPager shows. Selecting a page sets the activity's
 * currentType, which the submit subscriber and dialog callback read to choose refund or exchange
 * wording and event codes. Every selection reports an analytics event with the chosen type. On the
 * exchange page it also warns, in a dialog built with a false flag, when the goods cannot be
 * exchanged.
 */
package com.nd.android.store.view.activity;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.nd.android.store.R;
import com.nd.android.store.core.EventReporter;
import com.nd.android.storesdk.bean.goods.GoodsDetailInfo;
import com.nd.sdp.imapp.fix.Hack;

import java.util.HashMap;
import java.util.Map;

/**
 * viewpager页面切换监听器
 */
class AfterSaleTypePageListener implements ViewPager.OnPageChangeListener {
    AfterSaleTypePageListener(ChangingOrRefundingActivity activity) {
        this.activity = activity;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        Map param  = new HashMap<>();
        switch (i) {
            case 0:
                param.put("afterSaleType", "return");
                // Page 0 is refund and maps to currentType 1; page 1 is exchange and maps to 2.
                activity.currentType = 1;
                break;
            case 1:
                // 换货类型
                param.put("afterSaleType", "exchange");
                activity.currentType = 2;
                // 不能换货的提示
                GoodsDetailInfo detailInfo  = activity.mChangeFragment.getGoodsDetailInfo();
                if(detailInfo != null){
                    String tips  = "";
                    // Both checks run in order, so when stock is empty and the status is also not
                    // 1, the sold-out text overwrites the inventory text.
                    if(!activity.mChangeFragment.hasInventory()){
                        tips = activity.getString(R.string.store_change_failure_inventory_empty);
                    }
                    if(detailInfo.getStatus() != 1){
                        tips = activity.getString(R.string.store_change_failure_soldout);
                    }
                    // No dialog when the goods have stock and status 1, or when the goods detail
                    // is not loaded yet.
                    if(!TextUtils.isEmpty(tips)){
                        activity.alertDialog(tips, false);
                    }
                }

                break;
            default:
                // Any other page index leaves currentType unchanged and reports an empty parameter
                // map.
                break;
        }
        EventReporter.getInstance().reportEventWithParams(activity, "social_shop_applyAfterSale_tag_click", param);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    final ChangingOrRefundingActivity activity;
}
