/*
 * Fetches after-sale cancel reasons for the shop2 business type through the after-sale reason
 * cache DAO. The caller's parameters and cache flag are passed straight through. The framework
 * hands the result listener in as the data argument, which retrieveData casts and forwards to
 * fetchReasons.
 */
package com.nd.android.store.view.activity;

import com.nd.android.aftersalesdk.AfterSaleConstants;
import com.nd.android.aftersalesdk.AfterSaleServiceFactory;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.frame.command.RetrieveDataCommand;
import com.nd.smartcan.frame.dao.CacheDefine.IDataRetrieveListener;

import java.util.Map;

class CancelReasonRetrieveCommand extends RetrieveDataCommand {
    final OrderCancelReasonActivity activity;
    CancelReasonRetrieveCommand(OrderCancelReasonActivity cancelReasonActivity) {
        activity = cancelReasonActivity;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    @Override
    public void retrieveData(Object data, Map params, boolean fromCache) {
        // The cast requires the command to run with an IDataRetrieveListener as its data; any
        // other object throws ClassCastException.
        IDataRetrieveListener listener = (IDataRetrieveListener) data;
        fetchReasons(listener, params, fromCache);
    }

    /**
     * 获取取消原因 service的dao
     */
    public void fetchReasons(IDataRetrieveListener listener, Map<String, Object> params, boolean fromCache) {
        AfterSaleServiceFactory.INSTANCE.getAfterSaleReasonService()
                .getAfterSaleReasonCacheDao(AfterSaleConstants.BIZ_TYPE.shop2).get(listener, params, fromCache);
    }
}
