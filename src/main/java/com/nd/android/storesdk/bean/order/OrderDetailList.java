package com.nd.android.storesdk.bean.order;

/**
 * Named by a shop SDK call that nothing in the program makes.
 */
public class OrderDetailList {
}
