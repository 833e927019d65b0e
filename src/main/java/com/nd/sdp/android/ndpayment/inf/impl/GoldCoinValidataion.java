/*
 * Validation for point certs; isCertValid defers entirely to DataValidation, so it accepts and
 * rejects the same certs.
 */
package com.nd.sdp.android.ndpayment.inf.impl;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public class GoldCoinValidataion extends DataValidation {
    public GoldCoinValidataion() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public boolean isCertValid(MapScriptable<String, Object> payCert) {
        return super.isCertValid(payCert);
    }
}
