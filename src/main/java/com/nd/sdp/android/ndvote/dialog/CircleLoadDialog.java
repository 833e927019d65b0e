/*
 * Loading dialog with a progress bar and an optional text, built through the nested Builder. The
 * Builder records options, and build creates the dialog, sets its layout and then applies text,
 * background, spinner drawable, text color, cancel behavior and window size, in that order. A
 * value of 0 for a resource id or a dimension means "keep the layout or previous default". Once
 * shown, show(String) or show(int) can replace the text.
 */
package com.nd.sdp.android.ndvote.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.imapp.fix.Hack;

public class CircleLoadDialog extends Dialog {

    public CircleLoadDialog(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public CircleLoadDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    public void show(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            setMessage(msg);
        }
        show();
    }

    public void show(int resid) {
        // Only positive ids are applied here, while setMessage(int) accepts any non-zero id.
        if (resid > 0) {
            setMessage(resid);
        }
        show();
    }

    /**
     * Makes the bar visible and swaps its spinner only when a drawable is given; with null, the
     * layout's bar is left as it is.
     */
    private void setProgressBar(Drawable drawable) {
        if (drawable != null) {
            ProgressBar bar = (ProgressBar) findViewById(R.id.progressDialog_bar);
            bar.setVisibility(View.VISIBLE);
            bar.setIndeterminateDrawable(drawable);
        }
    }

    private void setDialogBg(int bg) {
        View dialogBg = findViewById(R.id.progressDialog_bg);
        // A value of 0 keeps the layout's own background.
        if (bg != 0)
            dialogBg.setBackgroundResource(bg);
    }

    public void setMessage(String msg) {
        // Empty or null text leaves the current text and visibility unchanged, so the text view
        // only shows once some text has been set.
        if (!TextUtils.isEmpty(msg)) {
            TextView message = (TextView) findViewById(R.id.progressDialog_text);
            message.setVisibility(View.VISIBLE);
            message.setText(msg);
            message.invalidate();
        }
    }

    public void setMessage(int resid) {
        if (resid != 0) {
            TextView message = (TextView) findViewById(R.id.progressDialog_text);
            message.setVisibility(View.VISIBLE);
            message.setText(resid);
            message.invalidate();
        }
    }

    public static class Builder {

        private Context mContext;
        private boolean cancelable = true;
        private DialogInterface.OnCancelListener cancelListener = null;
        private int dialogStyle = R.style.NdVote_CommonDialogNobgStyle;
        /**
         * Centered by default; setCenterVertical(false) moves it to the top.
         */
        private int gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        private int width = WindowManager.LayoutParams.WRAP_CONTENT;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;
        private int textColor = 0;
        private int dialogBgId = 0;
        private int drawableId = 0;
        private int msgId = 0;
        private String msgString = null;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Each call creates a new dialog from the current options, so one Builder can produce
         * several dialogs.
         */
        public CircleLoadDialog build(Context context) {
            // Instantiate the wait progressDialog
            this.mContext = context;
            CircleLoadDialog dialog = new CircleLoadDialog(mContext, dialogStyle);
            dialog.setContentView(R.layout.ndvote_common_load_circledialog);
            dialog.setTitle("");
            // Both messages are applied in turn, so a non-empty msgString wins. For example, with
            // msgId set and msgString "Loading", the dialog shows "Loading".
            dialog.setMessage(msgId);
            dialog.setMessage(msgString);
            dialog.setDialogBg(dialogBgId);
            if (drawableId > 0) {
                dialog.setProgressBar(mContext.getResources().getDrawable ( drawableId ) );
            }

            if (textColor != 0) {
                ((TextView) dialog.findViewById(R.id.progressDialog_text)).setTextColor(textColor);
            }
            dialog.setCancelable(cancelable);
            dialog.setOnCancelListener(cancelListener);
            // Touches outside never cancel the dialog, whatever cancelable is; with cancelable
            // true, cancelling through the back key runs cancelListener.
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            WindowManager m = window.getWindowManager();
            window.setGravity(gravity);
            window.setLayout(width, height);

            WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
            // This overrides the width just passed to setLayout, so only the height from
            // setDialogDimen takes effect. On a display 1080 pixels wide, the dialog is (int)(1080
            // * 0.45) = 486 pixels wide.
            p.width = (int)(m.getDefaultDisplay().getWidth() * 0.45); // 宽度设置为屏幕的45%
            window.setAttributes(p);

            return dialog;
        }

        /**
         * 设置进度框style
         * 0 为默认
         */
        public Builder setDialogStyle(int resId) {
            // A value of 0 keeps the current style.
            if (resId != 0) {
                this.dialogStyle = resId;
            }
            return this;
        }

        /**
         * 进度框位置
         * center
         */
        public Builder setCenterVertical(boolean center) {
            // Passing true does not restore center, so setCenterVertical(false) followed by
            // setCenterVertical(true) still places the dialog at the top.
            if (!center) {
                gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            }
            return this;
        }

        /**
         * 进度框大小,默认包裹文字
         * 0 为默认
         */
        public Builder setDialogDimen(int width, int height) {
            // A dimension of 0 keeps its previous value. Other values, including the negative
            // MATCH_PARENT and WRAP_CONTENT constants, go to Window.setLayout.
            if (width != 0)
                this.width = width;
            if (height != 0)
                this.height = height;
            return this;
        }

        public Builder setMessage(int message) {
            // A value of 0 means no resource text, and build skips it.
            this.msgId = message;
            return this;
        }

        public Builder setMessage(String message) {
            this.msgString = message;
            return this;
        }

        public Builder setTextColor(int color) {
            // A value of 0 keeps the layout's text color.
            this.textColor = color;
            return this;
        }

        /**
         * 进度框背景
         */
        public Builder setDialogBg(int dialogBgId) {
            this.dialogBgId = dialogBgId;
            return this;
        }

        public Builder setProgressBar(int drawableId) {
            // build loads the drawable only when this id is positive.
            this.drawableId = drawableId;
            return this;
        }

        public Builder setCanceable(boolean cancelable) {
            // False stops the back key from cancelling, so cancelListener is then never called.
            this.cancelable = cancelable;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
            this.cancelListener = onCancelListener;
            return this;
        }
    }
}
