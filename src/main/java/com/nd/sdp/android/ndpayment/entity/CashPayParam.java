/*
 * Jackson-mapped backend response for a cash payment: an errorCode, a msg and a CashPayparamDetail
 * under "data". PaymentCenterHelper accepts it only when errorCode is "0" and data's PayParams is
 * non-empty, and it re-serializes the object whole for the payment SDK.
 */
package com.nd.sdp.android.ndpayment.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 现金支付参数详细
 */
public class CashPayParam {
    @JsonProperty("data")
    private CashPayparamDetail data;

    @JsonProperty("errorCode")
    private String errorCode;

    @JsonProperty("msg")
    private String msg;

    public CashPayparamDetail getData() {

        return data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setData(CashPayparamDetail data) {
        this.data = data;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
