/*
 * Shopping cart operations (add, list, change quantity and remove) are forwarded as is to one
 * ShoppingCartDao built in the constructor.
 */
package com.nd.android.storesdk.service.impl;

import com.nd.android.storesdk.bean.cart.CartInfo;
import com.nd.android.storesdk.bean.cart.CartList;
import com.nd.android.storesdk.dao.ShoppingCartDao;
import com.nd.android.storesdk.service.IShoppingCartService;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

public class ShoppingCartService implements IShoppingCartService {
    /**
     * Package-private and not final, unlike the private DAO fields of the other services, so code
     * in the same package can read or replace it.
     */
    ShoppingCartDao mShoppingCartDao;

    public ShoppingCartService() {
        mShoppingCartDao = new ShoppingCartDao();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    @Override
    public CartInfo addCartGoods(String skuId, int quantity) throws DaoException {
        // Adds goods by SKU id, while the modify and remove calls work on cart ids.
        return mShoppingCartDao.addCartGoods(skuId,quantity);
    }

    @Override
    public CartList getMyCartList() throws DaoException {
        return mShoppingCartDao.getMyCartList();
    }

    @Override
    public CartInfo modifyCartQuantity(String cartId, int quantity) throws DaoException {
        return mShoppingCartDao.modifyCartQuantity(cartId,quantity);
    }

    @Override
    public CartList removeCartGoods(List<String> cartIds) throws DaoException {
        // Takes a list of cart ids and returns a CartList rather than a single cart item.
        return mShoppingCartDao.removeCartGoods(cartIds);
    }
}
