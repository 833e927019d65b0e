package com.nd.photomeet.ui.customview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.nd.photomeet.R;

/**
 * The popup that asks to confirm a report; its two buttons (photomeet_inform_cancel_btn,
 * photomeet_inform_confirm_btn) call the listener. It holds its PopupWindow rather than being one,
 * so that showAtLocation takes only a View.
 */
public class InformConfirmPopupWindow {
    private final PopupWindow mPopupWindow;

    public InformConfirmPopupWindow(Activity activity, View.OnClickListener listener) {
        View content = LayoutInflater.from(activity).inflate(R.layout.photomeet_inform_popup, null);
        content.findViewById(R.id.photomeet_inform_cancel_btn).setOnClickListener(listener);
        content.findViewById(R.id.photomeet_inform_confirm_btn).setOnClickListener(listener);
        mPopupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        mPopupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }
}
