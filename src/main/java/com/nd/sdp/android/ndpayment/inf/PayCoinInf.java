package com.nd.sdp.android.ndpayment.inf;

import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * A payment channel: pays the certificate or order it is given.
 */
public interface PayCoinInf {
    void pay(MapScriptable<String, Object> payParams);
}
