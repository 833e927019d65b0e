package com.nd.paysdk.model;

import org.json.JSONObject;

/**
 * Stand-in for the vendor pay SDK's charge: the charge JSON the app hands over, its "data" part
 * read for the pay params.
 */
public class ChargeInfo {
    private final String mPayParams;

    public ChargeInfo(String charge) {
        JSONObject data = null;
        try {
            data = new JSONObject(charge).optJSONObject("data");
        } catch (Exception e) {
            // not a charge
        }
        mPayParams = data == null ? "" : data.optString("PayParams");
    }

    public String getPayParams() {
        return mPayParams;
    }
}
