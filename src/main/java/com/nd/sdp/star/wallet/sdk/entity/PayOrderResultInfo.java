/*
 * Holds the reply from paying an order, with one field per key of the JSON body. Jackson binds
 * each field through its @JsonProperty key. The reply carries both the outcome flags (result,
 * pass, lock) and the counters (current_wrong_times, left_times, remain_time), so callers read
 * several fields together to interpret one reply. The constructor's branch never executes.
 */
package com.nd.sdp.star.wallet.sdk.entity;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.Hack;

/**
 *
 * 支付订单的返回值
 */
public class PayOrderResultInfo {

    /**
     * Both counters are primitive ints, so a reply that omits them reads as 0. A missing value
     * therefore looks the same as a real zero.
     */
    @JsonProperty(value = "current_wrong_times")
    private int current_wrong_times;
    @JsonProperty(value = "error_msg")
    private String error_msg;
    @JsonProperty(value = "left_times")
    private int left_times;
    /**
     * Every boolean here is primitive and becomes false when its key is absent.
     */
    @JsonProperty(value = "lock")
    private boolean lock;
    @JsonProperty(value = "order_id")
    private String order_id;
    @JsonProperty(value = "order_no")
    private String order_no;
    @JsonProperty(value = "pass")
    private boolean pass;
    @JsonProperty(value = "pay_pwd")
    private boolean pay_pwd;
    /**
     * A plain int with no unit recorded in this class; it is kept exactly as received.
     */
    @JsonProperty(value = "remain_time")
    private int remain_time;
    /**
     * Separate from pass and lock, so callers must check each flag rather than infer one from
     * another.
     */
    @JsonProperty(value = "result")
    private boolean result;
    @JsonProperty(value = "uid")
    private String uid;

    public PayOrderResultInfo() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public int getCurrent_wrong_times() {
        return current_wrong_times;
    }

    public String getError_msg() {
        return error_msg;
    }

    public int getLeft_times() {
        return left_times;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public int getRemain_time() {
        return remain_time;
    }

    public String getUid() {
        return uid;
    }

    public boolean isLock() {
        return lock;
    }

    public boolean isPass() {
        return pass;
    }

    public boolean isPay_pwd() {
        return pay_pwd;
    }

    public boolean isResult() {
        return result;
    }

    public void setCurrent_wrong_times(int current_wrong_times) {
        this.current_wrong_times = current_wrong_times;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public void setLeft_times(int left_times) {
        this.left_times = left_times;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setPass(boolean pass) {
        this.pass = pass;
    }

    public void setPay_pwd(boolean pay_pwd) {
        this.pay_pwd = pay_pwd;
    }

    public void setRemain_time(int remain_time) {
        this.remain_time = remain_time;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
