package com.nd.android.sdp.common.photoviewpager.iml;

/**
 * Stand-in for the vendor photo viewer's image loader set-up. The stand-in viewer shows its
 * pictures through the app's global image loader (PhotoViewPagerFragment starts it with its
 * defaults when no component has), so there is nothing of its own to set up.
 */
public enum ImageLoaderIniter {
    INSTANCE;

    public void init() {
    }
}
