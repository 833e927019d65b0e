/*
 * Cache-retrieval command that fetches the first page of the current user's orders through the
 * store SDK's order list DAO, filtered by the owning fragment's status filter.
 */
package com.nd.android.store.view.fragment;

import com.nd.android.store.core.StoreUtils;
import com.nd.android.storesdk.ServiceFactory;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.frame.command.RetrieveDataCommand;
import com.nd.smartcan.frame.dao.CacheDefine.IDataRetrieveListener;

import java.util.Map;

class OrderListRetrieveCommand extends RetrieveDataCommand {
    final LoadCacheTask owner;

    OrderListRetrieveCommand(LoadCacheTask task) {
        super();
        owner = task;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void retrieveData(Object object, Map params, boolean isStableResponse) {
        // The framework passes the listener as an untyped Object, so it must be an
        // IDataRetrieveListener or this cast throws.
        queryOrders((IDataRetrieveListener) object, params, isStableResponse);
    }

    public void queryOrders(IDataRetrieveListener listener, Map<String, Object> params, boolean isStableResponse) {
        // An offset of 0 with 10 items always requests the first page, and mFilter is read when
        // the call runs, so the request uses the fragment's current filter.
        ServiceFactory.INSTANCE.getOrdersService()
                .getOrderListDao(0L, 10, owner.fragment.mFilter, String.valueOf(StoreUtils.getCurrentUid()))
                .get(listener, params, isStableResponse);
    }
}
