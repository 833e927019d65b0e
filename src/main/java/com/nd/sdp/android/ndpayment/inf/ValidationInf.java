package com.nd.sdp.android.ndpayment.inf;

import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * Checks a payment certificate before a channel pays it.
 */
public interface ValidationInf {
    boolean isCertValid(MapScriptable<String, Object> payCert);
}
