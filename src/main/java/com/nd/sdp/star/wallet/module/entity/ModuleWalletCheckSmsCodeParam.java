/*
 * Carries a mobile, its SMS code and its area code as the body that bindMobileSmsVeryfy and
 * modifyMobileSmsVerify post. The no-argument constructor leaves all three null. The other takes
 * them in the order mobile, sms_code, area_code, and there are no setters.
 */
package com.nd.sdp.star.wallet.module.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A mobile number with its SMS code and country code.
 */
public class ModuleWalletCheckSmsCodeParam {
    @JsonProperty("mobile")
    private String mobile;
    @JsonProperty("sms_code")
    private String sms_code;
    @JsonProperty("area_code")
    private String area_code;

    public ModuleWalletCheckSmsCodeParam() {
    }

    public ModuleWalletCheckSmsCodeParam(String mobile, String sms_code, String area_code) {
        this.mobile = mobile;
        this.sms_code = sms_code;
        this.area_code = area_code;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSms_code() {
        return sms_code;
    }

    public String getArea_code() {
        return area_code;
    }
}
