package com.nd.android.storesdk.bean.goods;

/**
 * Named by a shop SDK call that nothing in the program makes.
 */
public class GoodsAdditionList {
}
