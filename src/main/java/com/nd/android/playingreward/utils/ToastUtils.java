/*
 * Shows messages through one shared Toast that is created lazily from the application context.
 * Each new message replaces the text of the toast already on screen instead of stacking another.
 * Resource-based and error variants all end in showToastAt.
 */
package com.nd.android.playingreward.utils;

import android.view.Gravity;
import android.widget.Toast;

import com.nd.smartcan.appfactory.AppFactory;

public class ToastUtils
{
    private static Toast toast;

    /**
     * Returns null while no application context exists; creation is retried on the next call.
     */
    private static Toast getToast()
    {
        if (toast != null)
        {
            return toast;
        }
        else if (AppFactory.instance().getApplicationContext() != null)
        {
            toast = Toast.makeText(AppFactory.instance().getApplicationContext(), "", Toast.LENGTH_SHORT);
            return toast;
        }
        else
        {
            return null;
        }
    }

    /**
     * Defaults: short duration, bottom gravity, 10 dp offset.
     */
    public static void showResToast(int resId)
    {
        showResToastAt(resId, Toast.LENGTH_SHORT, Gravity.BOTTOM, 10);
    }

    public static void showResToastAt(int resId, int duration, int gravity, int yOffsetDp)
    {
        if (AppFactory.instance().getApplicationContext() != null)
        {
            String text = AppFactory.instance().getApplicationContext().getString(resId);
            showToastAt(text, duration, gravity, yOffsetDp);
        }
    }

    public static void showToast(CharSequence text)
    {
        showToastAt(text, Toast.LENGTH_SHORT, Gravity.BOTTOM, 10);
    }

    public static void showToastAt(CharSequence text, int duration, int gravity, int yOffsetDp)
    {
        // Null or empty text is ignored.
        if (text == null || text.length() <= 0)
            return;
        Toast toast = getToast();
        if (toast != null)
        {
            toast.setText(text);
            toast.setDuration(duration);
            // A nonzero offset is converted from dp to pixels; OR-ing CENTER_HORIZONTAL keeps the
            // toast centred, e.g. BOTTOM becomes bottom-centre.
            if (yOffsetDp != 0)
            {
                toast.setGravity(gravity | Gravity.CENTER_HORIZONTAL, 0,
                        DisplayUtils.dpToPx(AppFactory.instance().getApplicationContext(), yOffsetDp));
            }
            else
            {
                toast.setGravity(gravity | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
            toast.show();
        }
    }

    public static void showErrorToast(Exception e, Integer resId)
    {
        // A non-blank exception message wins and is shown untrimmed; otherwise the resource is
        // used, and with neither nothing is shown.
        if (e != null && e.getMessage() != null && e.getMessage().trim().length() > 0)
        {
            ToastUtils.showToast(e.getMessage());
        }
        else if (resId != null)
        {
            ToastUtils.showResToast(resId);
        }
    }
}
