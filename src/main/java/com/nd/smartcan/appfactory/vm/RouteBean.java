package com.nd.smartcan.appfactory.vm;

/**
 * One entry of the route table: a page url that is opened in place of another.
 */
public class RouteBean {
    private final String mTarget;

    public RouteBean(String target) {
        mTarget = target;
    }

    public String getTarget() {
        return mTarget;
    }
}
