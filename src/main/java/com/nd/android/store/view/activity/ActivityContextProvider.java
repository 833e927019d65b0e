/*
 * Supplies a component launcher with the hosting activity and a fixed request code, so a page it
 * opens can report its result back to that activity.
 */
package com.nd.android.store.view.activity;

import android.app.Activity;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.component.ICallBackListener;

class ActivityContextProvider implements ICallBackListener {
    final ComponentPageLauncher callerHolder;
    ActivityContextProvider(ComponentPageLauncher caller) {
        callerHolder = caller;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    @Override
    public Activity getActivityContext() {
        return callerHolder.activity;
    }

    @Override
    public int getRequestCode() {
        return 2;
    }
}
