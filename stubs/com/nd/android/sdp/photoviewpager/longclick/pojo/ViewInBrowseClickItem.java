package com.nd.android.sdp.photoviewpager.longclick.pojo;

/**
 * Plain stand-in for an item of the photo viewer plug-in's long-click menu.
 */
public class ViewInBrowseClickItem extends LongClickItem {
}
