/*
 * Builds and shows a bottom sheet of extra actions for the vote detail screen: a delete entry and
 * a cancel button. The Builder stores its options and applies them only in build, so every setter
 * must be called before build. A delete tap dismisses the sheet and then hands control to the
 * OnVoteDetailMoreDialog listener.
 */
package com.nd.sdp.android.ndvote.module.votedetail.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.nd.sdp.android.ndvote.R;

/**
 * 投票详情界面更多的弹窗
 */
public class VoteDetailMoreDialog extends Dialog {
    public VoteDetailMoreDialog(Context context) {
        super(context);
    }

    public VoteDetailMoreDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Left empty, so focus changes on this dialog run no code.
     */
    @Override public void onWindowFocusChanged(boolean hasFocus) {
    }

    public static class Builder {
        private Context mContext;
        /**
         * The defaults give a cancelable sheet at full width and wrap height, anchored bottom
         * center with the bottom dialog style.
         */
        private boolean cancelable = true;
        private DialogInterface.OnCancelListener cancelListener = null;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int width = ViewGroup.LayoutParams.MATCH_PARENT;
        //最底部
        private int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        private OnVoteDetailMoreDialog listener = null;
        //底部Dialog的style
        private int style = R.style.NdVote_BottomDialogStyle;

        public Builder() {
        }

        public VoteDetailMoreDialog build(Context context) {
            // The context is taken only here, so one Builder can build dialogs for different
            // contexts with the same settings.
            this.mContext = context;
            final VoteDetailMoreDialog dialog =
                    new VoteDetailMoreDialog(mContext, this.style);
            dialog.setContentView(R.layout.ndvote_vote_detail_more_dialog);

            dialog.setTitle("");

            dialog.findViewById(R.id.detail_moreDialog_deleteView).setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // Without a listener a delete tap does nothing and the sheet stays open. With
                    // one, the sheet closes before onDelete runs, so any follow-up dialog appears
                    // on its own.
                    if (listener != null) {
                        dialog.dismiss();
                        listener.onDelete();
                    }
                }
            });
            dialog.findViewById(R.id.detail_moreDialog_cancelBtn).setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.setCancelable(cancelable);
            dialog.setOnCancelListener(cancelListener);
            // Touch-outside cancel is switched on in every build, separately from the cancelable
            // option.
            dialog.setCanceledOnTouchOutside(true);

            Window window = dialog.getWindow();
            WindowManager wm = window.getWindowManager();
            // Window gravity and size come from the Builder fields, so setCenterVertical and
            // setDialogDimen take effect here.
            window.setGravity(gravity);
            window.setLayout(width, height);
            WindowManager.LayoutParams wl = window.getAttributes();
            window.setAttributes(wl);
            return dialog;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * @param centerVertical 是否居中
         */
        public Builder setCenterVertical(boolean centerVertical) {
            // true centers the sheet vertically. false moves it to the top.
            if (centerVertical) {
                gravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;
            } else {
                gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            }
            return this;
        }

        /**
         * 设置Dialog的宽和高
         * @param width 宽度 为0默认MATCH_PARENT
         * @param height 高度 为0默认WRAP_CONTENT
         */
        public Builder setDialogDimen(int width,int height){
            // Zero means keep the current value, so passing 0 for width keeps MATCH_PARENT; an
            // exact size of 0 cannot be requested this way.
            if (width != 0){
                this.width = width;
            }
            if (height != 0){
                this.height = height;
            }
            return this;
        }

        /**
         * 设置弹窗风格
         * @param style 传0默认底部
         */
        public Builder setDialogStyle(int style){
            // Zero keeps the bottom style already in the field.
            if (style != 0){
                this.style = style;
            }
            return this;
        }



        public Builder setOnCancelListener(DialogInterface.OnCancelListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public Builder setOnDialogListener(
                OnVoteDetailMoreDialog listener) {
            this.listener = listener;
            return this;
        }
    }

    public interface OnVoteDetailMoreDialog{
        void onDelete();
    }
}
