package com.nd.hy.android.ele.exam.helper;

import android.app.Activity;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;

/**
 * Opens a page of the measure channel from an activity, through the container.
 */
public class MeasureChannelHelper {

    public void goPage(Activity activity, PageUri pageUri) {
        AppFactory.instance().goPage(activity, pageUri.getPageUrl());
    }
}
