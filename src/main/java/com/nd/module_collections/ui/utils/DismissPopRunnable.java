/*
 * Dismisses the popup stored in a PopHolder's popup field when run, so whatever schedules this
 * Runnable decides when dismissal happens.
 */
package com.nd.module_collections.ui.utils;

import com.nd.sdp.imapp.fix.Hack;

class DismissPopRunnable implements Runnable {
    final PopHolder holder;

    DismissPopRunnable(PopHolder holder) {
        this.holder = holder;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void run() {
        this.holder.popup.dismiss();
    }
}
