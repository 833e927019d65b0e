package com.nd.android.storesdk.dao;

import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * REST access to the deliveries of orders.
 */
public class DeliveryDao extends RestDao<String> {

    @Override
    protected String getResourceUri() {
        return "${baseURL}deliveries";
    }

    /**
     * Confirms that the goods of the order arrived.
     */
    public String receiveGoods(String orderId) throws DaoException {
        return post(getResourceUri() + "/" + orderId + "/receive", null, null, String.class);
    }
}
