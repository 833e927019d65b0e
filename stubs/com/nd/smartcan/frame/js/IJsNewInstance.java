package com.nd.smartcan.frame.js;

import org.json.JSONObject;

/**
 * Replacement of the vendor framework's JS class: JavaScript creates instances with arguments.
 */
public interface IJsNewInstance {
    void setConstructParam(JSONObject param);
}
