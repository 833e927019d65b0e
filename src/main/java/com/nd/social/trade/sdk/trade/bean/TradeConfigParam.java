/*
 * Holds one business-type string, given at construction and changeable later through the setter.
 * The class is not Serializable and has no JSON mapping.
 */
package com.nd.social.trade.sdk.trade.bean;

import com.nd.sdp.imapp.fix.Hack;

public class TradeConfigParam {

    /**
     * 交易业务类型
     */
    private String BizType;

    public TradeConfigParam(String bizType) {
        BizType = bizType;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getBizType() {
        return BizType;
    }

    public void setBizType(String bizType) {
        BizType = bizType;
    }
}
