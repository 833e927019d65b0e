/*
 * Command that fetches the child districts of one DistrictInfo through the address cache DAO. The
 * framework passes the retrieve listener as userData. The DAO is selected by the district id
 * converted to a string, and it receives the args and update flag unchanged.
 */
package com.nd.android.store.view.activity.presenter;

import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.address.DistrictInfo;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.frame.command.RetrieveDataCommand;
import com.nd.smartcan.frame.dao.CacheDefine.IDataRetrieveListener;

import java.util.Map;

/**
 * 级联地址选择-数据获取命令
 */
class AreaDataCommand extends RetrieveDataCommand {
    AreaDataCommand(AreaPresenter presenter, DistrictInfo info) {
        super();
        this.presenter = presenter;
        this.info = info;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void retrieveData(Object userData, Map args, boolean update) {
        // userData must be an IDataRetrieveListener, otherwise the cast throws ClassCastException.
        fetchAreas((IDataRetrieveListener) userData, args, update);
    }

    public void fetchAreas(IDataRetrieveListener listener, Map<String, Object> args, boolean update) {
        ServiceFactory.INSTANCE.getAddressService().getAddressCacheDao(String.valueOf(info.getId())).get(listener, args, update);
    }

    final AreaPresenter presenter;
    final DistrictInfo info;
}
