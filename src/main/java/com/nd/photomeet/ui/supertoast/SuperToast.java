/*
 * Builds a toast from its own text view so that text size and position can be chosen. create
 * stores the text and duration, the setters change size and gravity, and show posts the building
 * of the Toast to the main looper. The runnable reads the fields when it runs, so it uses the
 * values they hold at that moment.
 */
package com.nd.photomeet.ui.supertoast;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A toast whose text size and place can be set; it may be shown from any thread.
 */
public class SuperToast {
    private final Context mContext;
    private final String mText;
    private final int mDurationMs;
    private int mTextSizeSp = 14;
    /**
     * -1 means no gravity was set, and show then leaves the Toast at its default place.
     */
    private int mGravity = -1;
    private int mXOffset;
    private int mYOffset;

    private SuperToast(Context context, String text, int durationMs) {
        mContext = context;
        mText = text;
        mDurationMs = durationMs;
    }

    public static SuperToast create(Context context, String text, int durationMs) {
        return new SuperToast(context, text, durationMs);
    }

    public void setTextSize(int sizeSp) {
        mTextSizeSp = sizeSp;
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        mGravity = gravity;
        mXOffset = xOffset;
        mYOffset = yOffset;
    }

    public void show() {
        // Posting to the main looper lets show be called from a background thread, because the
        // view and toast are built on the UI thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                TextView textView = new TextView(mContext);
                textView.setText(mText);
                textView.setTextSize(mTextSizeSp);
                textView.setTextColor(Color.WHITE);
                textView.setBackgroundColor(0xCC333333);
                // 12 dp of padding is turned into pixels; at density 2.0 it is 24 px.
                int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
                textView.setPadding(padding, padding, padding, padding);
                Toast toast = new Toast(mContext);
                toast.setView(textView);
                // Toast has only two lengths, so anything above 2000 ms gives LENGTH_LONG and
                // anything up to 2000 gives LENGTH_SHORT; 3000 becomes long and 2000 becomes
                // short.
                toast.setDuration(mDurationMs > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                if (mGravity != -1) {
                    toast.setGravity(mGravity, mXOffset, mYOffset);
                }
                toast.show();
            }
        });
    }
}
