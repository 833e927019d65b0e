/*
 * Shows a loading dialog: a progress indicator with optional text, built from
 * crush_general_loading_dialog. Builder collects style, gravity, size, background, indicator
 * drawable, text and color. build then applies them to a new dialog in one pass without showing
 * it. The show overloads set a message first and then display the dialog.
 */
package com.nd.social.crush.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.social.crush.R;

/**
 * 一般菊花
 *
 * 建议使用Builder
 */
public class GeneralLoadDialog extends Dialog {


    public GeneralLoadDialog(Context context) {
        super(context);
    }

    public GeneralLoadDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Overridden with an empty body, so focus changes trigger nothing in this dialog.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    public void setMessage(String strMessage) {
        // Needs the loading layout to be set already, because the TextView is found by id. Null or
        // empty text leaves the current text and visibility unchanged.
        if (!TextUtils.isEmpty(strMessage)) {
            TextView tvMsg = (TextView) this.findViewById(R.id.progressDialog_text);
            tvMsg.setVisibility(View.VISIBLE);
            tvMsg.setText(strMessage);
            tvMsg.invalidate();
        }
    }

    public void setMessage(int resId) {
        if (resId != 0) {
            TextView tvMsg = (TextView) this.findViewById(R.id.progressDialog_text);
            tvMsg.setVisibility(View.VISIBLE);
            tvMsg.setText(resId);
            tvMsg.invalidate();
        }
    }

    private void setDialogBg(int resId) {
        // The background view is looked up even when resId is 0, but only a non-zero id replaces
        // its background.
        View v = this.findViewById(R.id.progressDialog_bg);
        if (resId != 0) {
            v.setBackgroundResource(resId);
        }
    }

    private void setProgressBar(Drawable d) {
        if (d != null) {
            ProgressBar progressBar = (ProgressBar) this.findViewById(R.id.progressDialog_bar);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setIndeterminateDrawable(d);
        }
    }

    public void show(String resId) {
        // Here resId holds message text. Empty text shows the dialog with whatever message it
        // already has.
        if (!TextUtils.isEmpty(resId)) {
            setMessage(resId);
        }
        super.show();
    }

    public void show(int resId) {
        // Only positive ids set a message here, unlike setMessage(int), which accepts any non-zero
        // id.
        if (resId > 0) {
            setMessage(resId);
        }
        super.show();
    }

    /**
     * builder
     */
    public static class Builder {
        private Context mContext;
        private boolean cancelable = false;
        private DialogInterface.OnCancelListener cancelListener = null;
        private int dialogStyle = R.style.Crush_CommonDialogNoBgStyle;
        private int gravity = Gravity.CENTER;
        private int width = LayoutParams.MATCH_PARENT;
        private int height = LayoutParams.WRAP_CONTENT;
        /**
         * A zero in dialogBgId, drawableId or msgId means unset, and build skips that step.
         */
        private int dialogBgId = 0;
        private int drawableId = 0;
        private int msgId = 0;
        private String msgString = null;
        /**
         * 0 keeps the layout's text color; build applies any other value.
         */
        private int textColor;

        public Builder() {
        }

        /**
         * Creates an {@link GeneralLoadDialog} with the arguments supplied to this
         * builder.
         * <p>
         * Calling this method does not display the dialog. If no additional
         * processing is needed, {@link android.app.Dialog#show()} may be called with the
         * returned to immediately display the dialog.
         *
         * @param context
         *
         * @return A {@link GeneralLoadDialog} with the given properties.
         */
        public GeneralLoadDialog build(Context context) {
            mContext = context;
            GeneralLoadDialog dialog = new GeneralLoadDialog(mContext, dialogStyle);
            // The layout must be set before the steps below, because each of them finds its view
            // by id.
            dialog.setContentView(R.layout.crush_general_loading_dialog);
            dialog.setTitle("");
            dialog.setMessage(msgId); // 文字
            // The string is applied after the resource message, so when both are set the string
            // wins. For example, with msgId set and msgString "Loading", the dialog shows
            // "Loading".
            dialog.setMessage(msgString); // 文字
            dialog.setDialogBg(dialogBgId); // 背景资源
            if (drawableId > 0) {
                dialog.setProgressBar(mContext.getResources().getDrawable(drawableId)); // 图片
            }
            if (textColor != 0) {
                TextView tvMsg = (TextView) dialog.findViewById(R.id.progressDialog_text); // 文本颜色
                tvMsg.setTextColor(textColor);
            }
            dialog.setCancelable(cancelable); // 是否可取消
            dialog.setOnCancelListener(cancelListener); // 设置取消监听
            // setCanceledOnTouchOutside(false) does not change the cancelable flag applied just
            // above.
            dialog.setCanceledOnTouchOutside(false); // 禁止点击其他处取消
            Window window = dialog.getWindow();
            WindowManager wm = window.getWindowManager();
            window.setGravity(gravity);
            // The width given to setLayout is overwritten just below. lp.width becomes 45% of the
            // default display width, truncated: 1080 px gives 486 and 720 px gives 324. The height
            // from the builder is kept.
            window.setLayout(width, height);
            LayoutParams lp = window.getAttributes();
            lp.width = (int)(wm.getDefaultDisplay().getWidth() * 0.45);
            window.setAttributes(lp);
            return dialog;
        }

        /**
         * 设置dialog宽度高度
         *
         * @param width
         * @param height
         *
         * @return
         */
        public Builder setDialogDimen(int width, int height) {
            // A zero argument keeps the current value for that dimension. Only the height reaches
            // the window, because build replaces the width.
            if (width != 0) {
                this.width = width;
            }
            if (height != 0) {
                this.height = height;
            }
            return this;
        }

        /**
         * 设置dialog style
         *
         * @param style
         *
         * @return
         */
        public Builder setDialogStyle(int style) {
            // A style of 0 is ignored and the current style stays.
            if (style != 0) {
                dialogStyle = style;
            }
            return this;
        }

        public Builder setCenterVertical(boolean isCenter) {
            // Passing false moves the dialog to top-center. Passing true changes nothing, so it
            // does not undo an earlier false.
            if (!isCenter) {
                gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            }
            return this;
        }

        public Builder setDialogBg(int resId) {
            dialogBgId = resId;
            return this;
        }

        /**
         * 设置图片
         *
         * @param resId
         *
         * @return
         */
        public Builder setProgressBar(int resId) {
            this.drawableId = resId;
            return this;
        }

        /**
         * 设置文字资源
         *
         * @param resId
         *
         * @return
         */
        public Builder setMessage(int resId) {
            msgId = resId;
            return this;
        }

        /**
         * 设置文字
         *
         * @param str
         *
         * @return
         */
        public Builder setMessage(String str) {
            msgString = str;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        /**
         * 设置可否取消
         *
         * @param cancelable
         *
         * @return
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }
    }
}
