package com.nd.android.storesdk;

/**
 * The shop's order states and goods types, by the numbers the shop server uses.
 */
public class ServiceConstants {

    public enum ORDER_STATUS {
        NEED_TO_PAY, HAVE_PAID, HAVE_DELIEVRIED, HAVE_ACCEPTED, HAVE_RETURNED, CLOSED
    }

    public enum GOODS_TYPE {
        REAL, VIRTUAL
    }

    /**
     * 0 to pay, 1 paid (waiting to be sent), 2 sent, 3 received, 4 returned; any other is closed.
     */
    public static ORDER_STATUS getOrderStatus(int status) {
        return status >= 0 && status < ORDER_STATUS.values().length ? ORDER_STATUS.values()[status] : ORDER_STATUS.CLOSED;
    }

    /**
     * 1 virtual goods; any other real goods.
     */
    public static GOODS_TYPE getGoodsType(int type) {
        return type == 1 ? GOODS_TYPE.VIRTUAL : GOODS_TYPE.REAL;
    }
}
