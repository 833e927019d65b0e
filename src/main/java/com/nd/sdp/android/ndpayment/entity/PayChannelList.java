package com.nd.sdp.android.ndpayment.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The pay channels the wallet server allows, by channel group.
 */
public class PayChannelList {
    @JsonProperty("payment_channel")
    private PayChannelListObject payment_channel;

    public PayChannelListObject getPayment_channel() {
        return payment_channel;
    }
}
