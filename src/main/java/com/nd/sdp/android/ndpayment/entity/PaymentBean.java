/*
 * Plain mutable bean of four strings with no JSON annotations, so each value stays null until its
 * setter is called.
 */
package com.nd.sdp.android.ndpayment.entity;

public class PaymentBean {

    private String extra;
    private String uri;

    private String type;

    /**
     * The accessors keep the underscore (getChannel_name), so bean-based mappers see this property
     * as channel_name.
     */
    private String channel_name;

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

}
