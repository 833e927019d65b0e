/*
 * Manages the signed-in user's cart over REST on ${baseURL}carts. Adding posts a sku and quantity
 * to that URI, and listing gets the same URI. Changing a quantity PATCHes one cart entry, and
 * removing posts a list of cart ids to an actions path.
 */
package com.nd.android.storesdk.dao;

import com.nd.android.storesdk.bean.cart.CartInfo;
import com.nd.android.storesdk.bean.cart.CartList;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * REST access to the signed-in user's cart.
 */
public class ShoppingCartDao extends RestDao<CartInfo> {

    @Override
    protected String getResourceUri() {
        return "${baseURL}carts";
    }

    public CartInfo addCartGoods(String skuId, int quantity) throws DaoException {
        // The body carries sku_id and quantity. The answer is parsed as the resulting CartInfo.
        Map<String, Object> body = new HashMap<>();
        body.put("sku_id", skuId);
        body.put("quantity", quantity);
        return post(getResourceUri(), body, null, CartInfo.class);
    }

    public CartList getMyCartList() throws DaoException {
        return get(getResourceUri(), null, CartList.class);
    }

    public CartInfo modifyCartQuantity(String cartId, int quantity) throws DaoException {
        // Collections.singletonMap builds an immutable one-key body, so the PATCH sends only
        // quantity for the entry at carts/{cartId}.
        return patch(getResourceUri() + "/" + cartId, Collections.singletonMap("quantity", quantity), null, CartInfo.class);
    }

    public CartList removeCartGoods(List<String> cartIds) throws DaoException {
        // Removal is a POST with the id list as the body, not a DELETE. The answer is parsed as a
        // CartList.
        return post(getResourceUri() + "/actions/remove", cartIds, null, CartList.class);
    }
}
