package com.nd.smartcan.frame.js;

/**
 * Replacement of the vendor framework's JS module: an object whose public methods annotated
 * with JsMethod, taking (INativeContext, JSONObject), a JavaScript caller reaches under the entry
 * name (names separated by commas).
 */
public interface IJsModule {
    String getEntryName();
}
