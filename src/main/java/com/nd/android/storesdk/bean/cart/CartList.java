package com.nd.android.storesdk.bean.cart;

/**
 * Named by a shop SDK call that nothing in the program makes.
 */
public class CartList {
}
