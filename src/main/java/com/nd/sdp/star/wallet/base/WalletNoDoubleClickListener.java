package com.nd.sdp.star.wallet.base;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that lets through one click a second: a second tap in that time is ignored.
 */
public abstract class WalletNoDoubleClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL = 1000;
    private long mLastClick = -MIN_INTERVAL;

    public abstract void onNoDoubleClick(View view);

    @Override
    public void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (now - mLastClick >= MIN_INTERVAL) {
            mLastClick = now;
            onNoDoubleClick(view);
        }
    }
}
