package com.nd.android.storesdk.bean.selftakes;

/**
 * Named by a shop SDK call that nothing in the program makes.
 */
public class SelfTakesLastInfo {
}
