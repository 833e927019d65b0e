/*
 * Builds a popup with a year picker and a month picker under a Cancel/Confirm bar and shows it
 * below an anchor view. The Builder gathers labels, colors, text sizes, the year range and an
 * optional start date, and build() hands it to the private constructor. That constructor makes the
 * pickers, presets them from the date, and assembles the content through
 * WalletAvoidPassNumPopWin.panel. Confirm reports the current picker values, and Cancel dismisses
 * the window.
 */
package com.nd.sdp.star.wallet.module.widget;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import java.util.Locale;

/**
 * A drop-down panel to pick a year and a month; Confirm tells the listener both and "yyyy-MM".
 */
public class DatePickerPopWin extends PopupWindow {

    public interface OnDatePickedListener {
        void onDatePickCompleted(int year, int month, String dateDesc);
    }

    public static class Builder {
        private final Context mContext;
        private final OnDatePickedListener mListener;
        private String mConfirm = "OK";
        private String mCancel = "Cancel";
        private int mButtonTextSize = 16;
        private int mViewTextSize = 25;
        /**
         * Left at 0 unless set, in which case panel's buttons fall back to the module's default
         * text color.
         */
        private int mColorCancel;
        private int mColorConfirm;
        private int mMinYear = 1900;
        private int mMaxYear = 2100;
        private String mDate;

        public Builder(Context context, OnDatePickedListener listener) {
            mContext = context;
            mListener = listener;
        }

        public Builder textConfirm(String text) {
            mConfirm = text;
            return this;
        }

        public Builder textCancel(String text) {
            mCancel = text;
            return this;
        }

        public Builder btnTextSize(int size) {
            mButtonTextSize = size;
            return this;
        }

        public Builder viewTextSize(int size) {
            mViewTextSize = size;
            return this;
        }

        public Builder colorCancel(int color) {
            mColorCancel = color;
            return this;
        }

        public Builder colorConfirm(int color) {
            mColorConfirm = color;
            return this;
        }

        public Builder minYear(int year) {
            mMinYear = year;
            return this;
        }

        public Builder maxYear(int year) {
            mMaxYear = year;
            return this;
        }

        /**
         * The date shown first, "yyyy-MM-dd".
         */
        public Builder dateChose(String date) {
            mDate = date;
            return this;
        }

        public DatePickerPopWin build() {
            return new DatePickerPopWin(this);
        }
    }

    private DatePickerPopWin(final Builder builder) {
        super(builder.mContext);
        final NumberPicker year = picker(builder.mContext, builder.mMinYear, builder.mMaxYear, builder.mViewTextSize);
        final NumberPicker month = picker(builder.mContext, 1, 12, builder.mViewTextSize);
        if (builder.mDate != null) {
            // Only the first two fields are read: the first goes to the year picker, the second to
            // the month picker, and any day part is unused.
            String[] parts = builder.mDate.split("-");
            year.setValue(Integer.parseInt(parts[0]));
            month.setValue(Integer.parseInt(parts[1]));
        }
        setContentView(WalletAvoidPassNumPopWin.panel(this, builder.mCancel, builder.mConfirm, builder.mColorCancel, builder.mColorConfirm,
                builder.mButtonTextSize, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Values are read at click time, so they reflect the wheels' final
                        // positions; the text pads the month to two digits, so month 3 is written
                        // as 03 after the year and a dash.
                        builder.mListener.onDatePickCompleted(year.getValue(), month.getValue(),
                                String.format(Locale.US, "%d-%02d", year.getValue(), month.getValue()));
                    }
                }, year, month));
    }

    private static NumberPicker picker(Context context, int min, int max, int textSize) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // NumberPicker.setTextSize exists only from API 29, so older devices keep the default
        // size; the size is given in sp and scaled to pixels, e.g. 25 sp at a scaledDensity of 2.0
        // is 50 px.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextSize(textSize * context.getResources().getDisplayMetrics().scaledDensity);
        }
        return picker;
    }

    public void showPopWin(View anchor) {
        showAsDropDown(anchor);
    }

    public void dismissPopWin() {
        dismiss();
    }
}
