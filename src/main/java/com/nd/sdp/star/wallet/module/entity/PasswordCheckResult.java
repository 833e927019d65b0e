/*
 * Receives the result of a payment-password check: two counters, a remaining time and two flags.
 * Jackson fills them by their annotated keys through the setters. The class does not relate the
 * values to one another; any rule linking lock, pass and the counts lives in the caller.
 */
package com.nd.sdp.star.wallet.module.entity;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 支付密码校验返回结果封装
 */
public class PasswordCheckResult {

    /**
     * Both counters are primitive ints, so a missing key leaves 0. A response without left_times
     * is thus indistinguishable from one reporting zero tries left.
     */
    @JsonProperty("current_wrong_times")
    private int current_wrong_times;

    @JsonProperty("left_times")
    private int left_times;

    /**
     * lock and pass default to false when absent. A response lacking "pass" reads as a failed
     * check, and one lacking "lock" reads as unlocked.
     */
    @JsonProperty("lock")
    private boolean lock;

    @JsonProperty("pass")
    private boolean pass;

    /**
     * remain_time is an int whose unit is not stated in this class.
     */
    @JsonProperty("remain_time")
    private int remain_time;

    public PasswordCheckResult() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public int getCurrent_wrong_times() {
        return current_wrong_times;
    }

    public int getLeft_times() {
        return left_times;
    }

    public int getRemain_time() {
        return remain_time;
    }

    public boolean isLock() {
        return lock;
    }

    public boolean isPass() {
        return pass;
    }

    public void setCurrent_wrong_times(int current_wrong_times) {
        this.current_wrong_times = current_wrong_times;
    }

    public void setLeft_times(int left_times) {
        this.left_times = left_times;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public void setPass(boolean pass) {
        this.pass = pass;
    }

    public void setRemain_time(int remain_time) {
        this.remain_time = remain_time;
    }
}
