/*
 * Carries the values for the check made while resetting a payment password. The constructor takes
 * all three at once, and the setters can replace any one of them later.
 */
package com.nd.sdp.star.wallet.module.entity;

import com.nd.sdp.imapp.fix.Hack;

/**
 * 重置支付密码时校验请求参数封装
 */
public class ModuleWalletFindPaymentPasswordCheckParam {
    private String uid;
    /**
     * The underscore spelling appears in the field and in its accessors. A serializer reading
     * either one therefore emits "mobile_code", so renaming changes the key that is sent.
     */
    private String mobile_code;
    private String uc_password;

    /**
     * There is no no-argument constructor, so Jackson cannot build this class from JSON without
     * more annotations. Arguments are stored as given, nulls included.
     */
    public ModuleWalletFindPaymentPasswordCheckParam(String uid, String mobile_code, String uc_password) {
        this.uid = uid;
        this.mobile_code = mobile_code;
        this.uc_password = uc_password;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getMobile_code() {
        return mobile_code;
    }

    public String getUc_password() {
        return uc_password;
    }

    public String getUid() {
        return uid;
    }

    public void setMobile_code(String mobile_code) {
        this.mobile_code = mobile_code;
    }

    public void setUc_password(String uc_password) {
        this.uc_password = uc_password;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

}
