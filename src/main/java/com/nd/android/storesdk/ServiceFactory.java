/*
 * Hands out the shop SDK's service objects through the enum singleton INSTANCE. Each getter builds
 * a new service on every call and keeps no reference to it, so the factory holds no state and
 * callers may use it in any order.
 */
package com.nd.android.storesdk;

import com.nd.android.storesdk.service.IAddressService;
import com.nd.android.storesdk.service.IAfterSaleService;
import com.nd.android.storesdk.service.IContactService;
import com.nd.android.storesdk.service.IDeliveryService;
import com.nd.android.storesdk.service.IGoodsService;
import com.nd.android.storesdk.service.IOrdersService;
import com.nd.android.storesdk.service.IPayService;
import com.nd.android.storesdk.service.ISelfTakesService;
import com.nd.android.storesdk.service.impl.AddressService;
import com.nd.android.storesdk.service.impl.AfterSaleService;
import com.nd.android.storesdk.service.impl.ContactService;
import com.nd.android.storesdk.service.impl.DeliveryService;
import com.nd.android.storesdk.service.impl.GoodsService;
import com.nd.android.storesdk.service.impl.OrdersService;
import com.nd.android.storesdk.service.impl.PayService;
import com.nd.android.storesdk.service.impl.SelfTakesService;

/**
 * The shop SDK's services. Their DAOs read the shop server from the request argument baseURL,
 * which the store component binds.
 */
public enum ServiceFactory {
    /**
     * A single-element enum, so the JVM makes exactly one instance and neither serialization nor
     * reflection can create a second.
     */
    INSTANCE;

    /**
     * Nothing is cached: two calls return two distinct GoodsService objects, and the same holds
     * for every getter below.
     */
    public IGoodsService getGoodsService() {
        return new GoodsService();
    }

    public IOrdersService getOrdersService() {
        return new OrdersService();
    }

    public IPayService getPayService() {
        return new PayService();
    }

    public IDeliveryService getDeliveryService() {
        return new DeliveryService();
    }

    public IAddressService getAddressService() {
        return new AddressService();
    }

    public ISelfTakesService getSelfTakeService() {
        return new SelfTakesService();
    }

    public IContactService getContactsService() {
        return new ContactService();
    }

    public IAfterSaleService getAfterSaleService() {
        return new AfterSaleService();
    }
}
