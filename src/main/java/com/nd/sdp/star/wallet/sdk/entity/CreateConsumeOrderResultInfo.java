/*
 * Holds the reply from creating a consume order, with one field per key of the JSON body. Jackson
 * fills each field from the snake_case key named in its @JsonProperty, and the getters and setters
 * read and write the fields directly, with no checks or conversion. The block in the constructor
 * never runs, because Boolean.FALSE unboxes to false, so building an instance has no side effect.
 */
package com.nd.sdp.star.wallet.sdk.entity;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.Hack;

/**
 *
 * 创建订单接口返回数据
 */
public class CreateConsumeOrderResultInfo {

    /**
     * Primitive int, so a reply without this key leaves it at 0 rather than null. A caller cannot
     * tell a missing amount from a real zero.
     */
    @JsonProperty(value = "amount")
    private int amount;
    @JsonProperty(value = "body")
    private String body;
    /**
     * Kept as the raw string from the reply and never parsed here, so any date format is the
     * caller's concern.
     */
    @JsonProperty(value = "create_time")
    private String create_time;
    /**
     * Passed through untouched as a string, so any structure inside it must be decoded by the
     * caller.
     */
    @JsonProperty(value = "extra")
    private String extra;
    @JsonProperty(value = "operate_type")
    private String operate_type;
    @JsonProperty(value = "order_id")
    private String order_id;
    @JsonProperty(value = "order_no")
    private String order_no;
    @JsonProperty(value = "pay_type")
    private String pay_type;
    @JsonProperty(value = "remark")
    private String remark;
    @JsonProperty(value = "subject")
    private String subject;
    @JsonProperty(value = "time_expire")
    private String time_expire;
    /**
     * Like amount, this is an int that defaults to 0 when absent.
     */
    @JsonProperty(value = "trade_amount")
    private int trade_amount;
    /**
     * Status arrives as a bare number with no mapping in this class, so callers compare the raw
     * int themselves. A missing key reads as 0.
     */
    @JsonProperty(value = "trade_status")
    private int trade_status;
    @JsonProperty(value = "uid")
    private String uid;
    @JsonProperty(value = "user_name")
    private String user_name;
    @JsonProperty(value = "channel")
    private String channel;

    /**
     * Primitive boolean, so an absent key reads as false.
     */
    @JsonProperty(value = "pay_pwd")
    private boolean pay_pwd;

    public CreateConsumeOrderResultInfo() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public int getAmount() {
        return amount;
    }

    public String getBody() {
        return body;
    }

    public String getChannel() {
        return channel;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getExtra() {
        return extra;
    }

    public String getOperate_type() {
        return operate_type;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getRemark() {
        return remark;
    }

    public String getSubject() {
        return subject;
    }

    public String getTime_expire() {
        return time_expire;
    }

    public int getTrade_amount() {
        return trade_amount;
    }

    public int getTrade_status() {
        return trade_status;
    }

    public String getUid() {
        return uid;
    }

    public String getUser_name() {
        return user_name;
    }

    /**
     * The is-prefix form gives the same property name, pay_pwd, as the annotated field, so Jackson
     * sees one property rather than two.
     */
    public boolean isPay_pwd() {
        return pay_pwd;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setOperate_type(String operate_type) {
        this.operate_type = operate_type;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setPay_pwd(boolean pay_pwd) {
        this.pay_pwd = pay_pwd;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTime_expire(String time_expire) {
        this.time_expire = time_expire;
    }

    public void setTrade_amount(int trade_amount) {
        this.trade_amount = trade_amount;
    }

    public void setTrade_status(int trade_status) {
        this.trade_status = trade_status;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
