package com.nd.android.storesdk.dao;

import com.nd.android.storesdk.bean.order.OrderPostResult;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.Map;

/**
 * REST access to the pay vouchers of existing orders: each answer carries a new charge for the
 * payment component.
 */
public class PayDao extends RestDao<OrderPostResult> {

    @Override
    protected String getResourceUri() {
        return "${baseURL}orders";
    }

    public OrderPostResult payOrderPost(String orderId, String virtualFlag, String password) throws DaoException {
        Map<String, Object> body = new HashMap<>();
        body.put("virtual_flag", virtualFlag);
        body.put("password", password);
        return post(getResourceUri() + "/" + orderId + "/pay", body, null, OrderPostResult.class);
    }

    public OrderPostResult payOrderPostVirtualCurrency(String orderId, String password) throws DaoException {
        return payOrderPost(orderId, "1", password);
    }
}
