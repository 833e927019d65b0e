/*
 * Command that loads contact info for the current user through the contacts cache DAO. The
 * framework calls retrieveData with a listener as userData. The call is forwarded to the DAO
 * chosen by the current uid as a string, together with the args and update flag unchanged.
 */
package com.nd.android.store.view.activity;

import com.nd.android.store.core.StoreUtils;
import com.nd.android.storesdk.ServiceFactory;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.frame.command.RetrieveDataCommand;
import com.nd.smartcan.frame.dao.CacheDefine.IDataRetrieveListener;

import java.util.Map;

/**
 * 通过缓存获取联系人信息
 */
class ContactCacheCommand extends RetrieveDataCommand {

    ContactCacheCommand(AfterSaleDetailActivity detailActivity) {
        super();
        this.detailActivity = detailActivity;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void retrieveData(Object userData, Map args, boolean update) {
        // userData must be an IDataRetrieveListener, otherwise this cast throws
        // ClassCastException.
        fetchContact((IDataRetrieveListener) userData, args, update);
    }

    public void fetchContact(IDataRetrieveListener listener, Map<String, Object> args, boolean update) {
        ServiceFactory.INSTANCE.getContactsService().getContactCacheDao(String.valueOf(StoreUtils.getCurrentUid()))
                .get(listener, args, update);
    }

    final AfterSaleDetailActivity detailActivity;
}
