package com.nd.android.sdp.common.photoviewpager;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.nd.android.sdp.common.photoviewpager.pojo.PicInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the vendor photo viewer: shows the pictures full screen over the activity, in a
 * fragment; back or a tap closes it.
 */
public class PhotoViewPagerManager {

    /**
     * Opens the viewer at the picture of the position; null when the activity cannot hold
     * fragments. The view the pictures open from and the viewer's callback and settings are not
     * used by the stand-in (the callers pass none).
     */
    public static PhotoViewPagerFragment startView(Activity activity, View fromView, List<PicInfo> pics, int position,
                                                   Object callback, Object settings) {
        if (!(activity instanceof FragmentActivity) || pics == null || pics.isEmpty()) {
            return null;
        }
        PhotoViewPagerFragment fragment = PhotoViewPagerFragment.newInstance(new ArrayList<>(pics), position);
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).addToBackStack(null).commit();
        return fragment;
    }
}
