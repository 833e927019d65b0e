/*
 * Holds a payment channel list split into five arrays of PayChannelItem, one per channel kind,
 * which Jackson fills from a JSON object keyed by the upper-case names on the fields. The
 * field-level @JsonProperty annotations bind each array to its exact key. Any array stays null
 * when its key is absent from the response, so readers must null-check before iterating.
 */
package com.nd.sdp.android.ndpayment.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PayChannelListObject {

    /**
     * Jackson matches key names case-sensitively by default, so this key must stay upper-case to
     * match.
     */
    @JsonProperty("CHANNEL_CASH")
    private PayChannelItem[] CHANNEL_CASH;

    @JsonProperty("CHANNEL_EMONEY_RMB")
    private PayChannelItem[] CHANNEL_EMONEY_RMB;

    @JsonProperty("CHANNEL_EMONEY")
    private PayChannelItem[] CHANNEL_EMONEY;

    @JsonProperty("CHANNEL_GUARDCOIN")
    private PayChannelItem[] CHANNEL_GUARDCOIN;

    @JsonProperty("CHANNEL_GOLD")
    private PayChannelItem[] CHANNEL_GOLD;

    public PayChannelItem[] getCHANNEL_CASH() {
        return CHANNEL_CASH;
    }

    public PayChannelItem[] getCHANNEL_EMONEY() {
        return CHANNEL_EMONEY;
    }

    public PayChannelItem[] getCHANNEL_EMONEY_RMB() {
        return CHANNEL_EMONEY_RMB;
    }

    public PayChannelItem[] getCHANNEL_GOLD() {
        return CHANNEL_GOLD;
    }

    public PayChannelItem[] getCHANNEL_GUARDCOIN() {
        return CHANNEL_GUARDCOIN;
    }

    public void setCHANNEL_CASH(PayChannelItem[] CHANNEL_CASH) {
        this.CHANNEL_CASH = CHANNEL_CASH;
    }

    public void setCHANNEL_EMONEY(PayChannelItem[] CHANNEL_EMONEY) {
        this.CHANNEL_EMONEY = CHANNEL_EMONEY;
    }

    public void setCHANNEL_EMONEY_RMB(PayChannelItem[] CHANNEL_EMONEY_RMB) {
        this.CHANNEL_EMONEY_RMB = CHANNEL_EMONEY_RMB;
    }

    public void setCHANNEL_GOLD(PayChannelItem[] CHANNEL_GOLD) {
        this.CHANNEL_GOLD = CHANNEL_GOLD;
    }

    public void setCHANNEL_GUARDCOIN(PayChannelItem[] CHANNEL_GUARDCOIN) {
        this.CHANNEL_GUARDCOIN = CHANNEL_GUARDCOIN;
    }


}
