/*
 * Collects the values sent to start a withdrawal and builds its signature. The setters fill the
 * fields, then getSign(key, merUserId, secondKey) hashes some of them with MD5, so those fields
 * must be set before it is called. The stored sign field is separate, and that method never fills
 * it.
 */
package com.nd.sdp.star.wallet.module.entity;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.star.wallet.utils.DataParseUtil;
import com.nd.smartcan.commons.util.security.MD5;

/**
 * *********************************************************
 *
 * @文件名称: WithdrawParam.java
 * @文件描述: 发起提现需要封装的数据结构
 *
 * *********************************************************
 */
public class WithdrawParam {
    private double cash_amount;// 提现金额
    private String client_ip;// 客户端IP
    private String password;// 安全码
    private boolean pick_all;// 是否取出全部
    private String sign;// 签名
    private String validate_name;// 校验银行卡姓名
    private double withdraw_fee;// 提现金额中的费用
    private String withdraw_to;// 提现到

    public WithdrawParam() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public double getCash_amount() {
        return cash_amount;
    }

    public String getClient_ip() {
        return client_ip;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Returns the stored sign, not a computed one; it is null until setSign is called.
     */
    public String getSign() {
        return sign;
    }

    /**
     * Joins, in this order, key, the amount formatted by DataParseUtil.formatAmount, merUserId,
     * validate_name, withdraw_to and secondKey, then returns the MD5 of the whole string. Changing
     * the order or any part gives a different digest. client_ip, password, pick_all and
     * withdraw_fee do not enter it. A null validate_name or withdraw_to is joined as the text
     * "null".
     */
    public String getSign(String key,String merUserId,String secondKey){
        // String.valueOf first turns the double into its Java text, so 100.0 becomes "100.0"
        // before formatAmount sees it.
        return MD5.getMD5(key + DataParseUtil.formatAmount(String.valueOf(cash_amount)) + merUserId + validate_name + withdraw_to + secondKey);
    }

    public String getValidate_name() {
        return validate_name;
    }

    public double getWithdraw_fee() {
        return withdraw_fee;
    }

    public String getWithdraw_to() {
        return withdraw_to;
    }

    public boolean isPick_all() {
        return pick_all;
    }

    public void setCash_amount(double cash_amount) {
        this.cash_amount = cash_amount;
    }

    public void setClient_ip(String client_ip) {
        this.client_ip = client_ip;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPick_all(boolean pick_all) {
        this.pick_all = pick_all;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setValidate_name(String validate_name) {
        this.validate_name = validate_name;
    }

    public void setWithdraw_fee(double withdraw_fee) {
        this.withdraw_fee = withdraw_fee;
    }

    public void setWithdraw_to(String withdraw_to) {
        this.withdraw_to = withdraw_to;
    }
}
