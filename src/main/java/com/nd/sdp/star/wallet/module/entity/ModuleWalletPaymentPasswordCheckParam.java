/*
 * Bundles the values for the payment-password check request. The constructor fills all three at
 * once, and the setters allow later changes.
 */
package com.nd.sdp.star.wallet.module.entity;

import com.nd.sdp.imapp.fix.Hack;

/**
 * 支付密码校验接口请求参数封装
 */
public class ModuleWalletPaymentPasswordCheckParam {

    private String uid;
    private String password;
    private String sign;

    /**
     * The argument order is uid, password, sign. ModuleWalletSetttingPasswordBean takes uid, sign,
     * password instead, and because all are Strings a swapped call compiles silently.
     */
    public ModuleWalletPaymentPasswordCheckParam(String uid, String password, String sign) {
        this.uid = uid;
        this.password = password;
        this.sign = sign;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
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
