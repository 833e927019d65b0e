/*
 * Collects the order id, uid, password and sign for an order payment, and can derive an MD5 digest
 * string from three of those fields plus a secret the caller supplies.
 */
package com.nd.sdp.star.wallet.sdk.entity;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.commons.util.security.MD5;

public class PayOrderParam {

    private String order_id;
    private String password;
    private String sign;
    private String uid;

    public PayOrderParam() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Joins uid, order_id, password and userSecret in that order with no separator, then hashes
     * the result. For example, uid "u1", order_id "o2", password "p" and secret "s" hash "u1o2ps".
     * A null field is joined as the text "null". The result is returned only; sign is not changed.
     */
    public String getMd5str(String userSecret) {
        return MD5.getMD5(uid + order_id + password + userSecret);
    }


    public String getOrder_id() {
        return order_id;
    }

    public String getPassword() {
        return password;
    }

    public String getSign() {
        return sign;
    }

    public String getUid() {
        return uid;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
