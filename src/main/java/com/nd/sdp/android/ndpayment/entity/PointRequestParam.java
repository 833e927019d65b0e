/*
 * Request parameters for point calls, which PaymentServer.payPointOrder serializes and
 * RSA-encrypts as a whole. One constructor takes a point name and the other leaves point_name
 * null. sign stays null until getSign(salt) fills it, so that call has to come before the request.
 */
package com.nd.sdp.android.ndpayment.entity;

import com.nd.smartcan.commons.util.security.MD5;

/**
 * description: 创建积分与查询积分请求的对象参数
 */
public class PointRequestParam {
    // 积分名称
    private String point_name;

    private String order_id;

    private String uid;

    private String sign;

    public PointRequestParam(String uid, String point_name, String order_id) {
        this.uid = uid;
        this.point_name = point_name;
        this.order_id = order_id;
    }

    /**
     * point_name stays null here, and so does sign until getSign(salt) runs.
     */
    public PointRequestParam(String uid, String order_id) {
        this.uid = uid;
        this.order_id = order_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getPoint_name() {
        return point_name;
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

    public void setPoint_name(String point_name) {
        this.point_name = point_name;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Returns nothing. It stores sign as the MD5 of uid + order_id + salt, joined by plain string
     * concatenation, so uid "7", order "A1" and salt "s" hash "7A1s". point_name is not part of
     * the hash, and a null part adds the text "null".
     */
    public void getSign(String salt) {
        this.sign = MD5.getMD5(uid + order_id + salt);

    }
}
