package com.nd.smartcan.appfactory.businessInterface;

/**
 * A tab host: an activity whose children are pages it can switch to.
 */
public interface IContainInterface {
    boolean hasTabPage(String pageUrl);

    void goTabPage(String pageUrl);
}
