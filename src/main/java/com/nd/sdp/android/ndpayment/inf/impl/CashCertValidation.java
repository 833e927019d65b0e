/*
 * Validation for cash certs; isCertValid adds no checks and returns exactly what
 * DataValidation.isCertValid decides.
 */
package com.nd.sdp.android.ndpayment.inf.impl;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public class CashCertValidation extends DataValidation {
    public CashCertValidation() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public boolean isCertValid(MapScriptable<String, Object> payParams) {
        return super.isCertValid(payParams);
    }
}
