package com.nd.social.trade.sdk.address.bean;

/**
 * One area of an AreaList.
 */
public class Area {
}
