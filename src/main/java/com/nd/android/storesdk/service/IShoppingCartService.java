/*
 * Declares the signed-in user's cart calls: add a sku, list the cart, change a quantity, remove
 * entries by id.
 */
package com.nd.android.storesdk.service;

import com.nd.android.storesdk.bean.cart.CartInfo;
import com.nd.android.storesdk.bean.cart.CartList;
import com.nd.smartcan.frame.exception.DaoException;
import java.util.List;

/**
 * The signed-in user's cart.
 */
public interface IShoppingCartService {
    CartInfo addCartGoods(String skuId, int quantity) throws DaoException;

    CartList getMyCartList() throws DaoException;

    CartInfo modifyCartQuantity(String cartId, int quantity) throws DaoException;

    CartList removeCartGoods(List<String> cartIds) throws DaoException;
}
