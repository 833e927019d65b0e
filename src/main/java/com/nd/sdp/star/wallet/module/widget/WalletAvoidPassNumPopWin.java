/*
 * A bottom popup with one NumberPicker over a list of strings and a Cancel/Complete bar; Complete
 * reports the chosen string and dismisses. Build it, call initPickerViews to fill the picker,
 * optionally call setSelect, and then call showPopWin. The static panel and button helpers build
 * the shared content and also serve DatePickerPopWin.
 */
package com.nd.sdp.star.wallet.module.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nd.sdp.star.wallet.R;

import java.util.List;

/**
 * A panel at the bottom of a page to pick one of the password-free limits.
 */
public class WalletAvoidPassNumPopWin extends PopupWindow {
    private final NumberPicker mPicker;
    private final OnNumPickedListener mListener;
    /**
     * Null until initPickerViews; the picker's value is an index into it.
     */
    private List<String> mValues;

    public interface OnNumPickedListener {
        void onNumPickCompleted(String amount);
    }

    public static class Builder {
        private final Context mContext;
        private final OnNumPickedListener mListener;

        public Builder(Context context, OnNumPickedListener listener) {
            mContext = context;
            mListener = listener;
        }

        public WalletAvoidPassNumPopWin build() {
            return new WalletAvoidPassNumPopWin(mContext, mListener);
        }
    }

    private WalletAvoidPassNumPopWin(Context context, OnNumPickedListener listener) {
        super(context);
        mListener = listener;
        mPicker = new NumberPicker(context);
        setContentView(panel(this, context.getString(R.string.module_wallet_cancel), context.getString(R.string.module_wallet_complete),
                0, 0, 16, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mValues != null && !mValues.isEmpty()) {
                            // An unfilled or empty list skips the listener but still closes the
                            // window.
                            mListener.onNumPickCompleted(mValues.get(mPicker.getValue()));
                        }
                        dismiss();
                    }
                }, mPicker));
    }

    public WalletAvoidPassNumPopWin initPickerViews(List<String> values) {
        mValues = values;
        // An empty list leaves the picker's range untouched; otherwise indices 0..size-1 each show
        // the string at that index, e.g. three values give the range 0 to 2.
        if (!values.isEmpty()) {
            mPicker.setMinValue(0);
            mPicker.setMaxValue(values.size() - 1);
            mPicker.setDisplayedValues(values.toArray(new String[0]));
        }
        return this;
    }

    public void showPopWin(Activity activity) {
        // Anchored to the activity's decor view with BOTTOM gravity and no offset, so it sits at
        // the bottom of that window.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Matching uses equals on the given list, which needs to be the list passed to initPickerViews
     * so the indices line up; a value that is not found leaves the current selection.
     */
    public void setSelect(String value, List<String> values) {
        int index = values.indexOf(value);
        if (index >= 0) {
            mPicker.setValue(index);
        }
    }

    /**
     * The content of a picker panel: a row of Cancel and Confirm above the pickers side by side.
     */
    static View panel(final PopupWindow window, String cancel, String confirm, int cancelColor, int confirmColor, int textSize,
                      View.OnClickListener onConfirm, View... pickers) {
        // The context comes from the first picker, so at least one picker must be passed.
        Context context = pickers[0].getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        LinearLayout buttons = new LinearLayout(context);
        TextView cancelView = button(context, cancel, cancelColor, textSize);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        TextView confirmView = button(context, confirm, confirmColor, textSize);
        confirmView.setOnClickListener(onConfirm);
        // Zero width with weight 1 splits the row evenly between the two buttons.
        buttons.addView(cancelView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirmView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        for (View picker : pickers) {
            row.addView(picker);
        }
        root.addView(row);
        // Besides building the view, this sets up the window itself: full width, the height of its
        // content, a white background, focusable, and dismissed by outside touches.
        window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        return root;
    }

    private static TextView button(Context context, String text, int color, int textSize) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(textSize);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, 24, 0, 24);
        // A color of 0 means unset and falls back to the module's text color resource.
        button.setTextColor(color != 0 ? color : context.getResources().getColor(R.color.module_wallet_text_color3));
        return button;
    }
}
