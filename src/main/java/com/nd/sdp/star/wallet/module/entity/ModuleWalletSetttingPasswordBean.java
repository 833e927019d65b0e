/*
 * Bundles the request values for setting a payment password, including the previous password. All
 * four are supplied together through the constructor, and each can be replaced through its setter.
 */
package com.nd.sdp.star.wallet.module.entity;

import com.nd.sdp.imapp.fix.Hack;

/**
 * 设置支付密码封装请求参数
 */
public class ModuleWalletSetttingPasswordBean {
    private String uid;
    private String sign;
    private String password;
    private String old_password;

    /**
     * The order is uid, sign, password, old_password. This differs from
     * ModuleWalletPaymentPasswordCheckParam, and because all four are Strings, mixing them up
     * compiles without warning.
     */
    public ModuleWalletSetttingPasswordBean(String uid, String sign, String password, String old_password) {
        this.uid = uid;
        this.sign = sign;
        this.password = password;
        this.old_password = old_password;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getOld_password() {
        return old_password;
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

    public void setOld_password(String old_password) {
        this.old_password = old_password;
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
