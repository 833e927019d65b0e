/*
 * Order payment: both methods pass the order id and password to one PayDao created in the
 * constructor and return its OrderPostResult. payOrderPost also passes a virtualFlag string, while
 * payOrderPostVirtualCurrency takes none.
 */
package com.nd.android.storesdk.service.impl;

import com.nd.android.storesdk.bean.order.OrderPostResult;
import com.nd.android.storesdk.dao.PayDao;
import com.nd.android.storesdk.service.IPayService;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.frame.exception.DaoException;

public class PayService implements IPayService {

    private PayDao mPayDao;

    public PayService() {
        mPayDao = new PayDao();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    @Override
    public OrderPostResult payOrderPost(String orderId, String virtualFlag, String password) throws DaoException {
        return mPayDao.payOrderPost(orderId,virtualFlag,password);
    }

    @Override
    public OrderPostResult payOrderPostVirtualCurrency(String orderId, String password) throws DaoException {
        // Calls a separate DAO method rather than payOrderPost with a flag.
        return mPayDao.payOrderPostVirtualCurrency(orderId,password);
    }
}
