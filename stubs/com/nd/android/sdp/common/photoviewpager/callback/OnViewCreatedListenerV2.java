package com.nd.android.sdp.common.photoviewpager.callback;

import android.widget.RelativeLayout;

/**
 * Stand-in for the vendor photo viewer's hook: the viewer's root, for the caller's own views.
 */
public interface OnViewCreatedListenerV2 {
    void onViewCreated(RelativeLayout layout);
}
