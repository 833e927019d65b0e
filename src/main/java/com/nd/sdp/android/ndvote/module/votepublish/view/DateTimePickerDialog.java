/*
 * Shows a date-time picker as a full-width dialog anchored to the bottom of the screen, with
 * confirm, cancel and clear buttons. mDate starts at the current time and follows each picker
 * change, with the minute as the finest unit set and seconds set to zero. Confirm closes the
 * dialog and reports mDate's milliseconds to the listener, clear closes it and asks the listener
 * to drop the time, and cancel only closes it. setTime loads a given time into both mDate and the
 * picker.
 */
package com.nd.sdp.android.ndvote.module.votepublish.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.nd.sdp.android.ndvote.R;

import java.util.Calendar;

/**
 * 日期选择框
 *
 */
public class DateTimePickerDialog extends Dialog {
    private DateTimePicker mPicker;
    private TextView mConfirmBtn;
    private TextView mCancelBtn;
    private TextView mTitleView;
    private OnDialogListener mListener;
    private TextView mClearBtn;

    /**
     * Holds the time that confirm reports; the picker callback and setTime both write to it.
     */
    private Calendar mDate = Calendar.getInstance();

    public DateTimePickerDialog(Context context){
        this(context, R.style.NdVote_BottomDialogStyle, null);
    }

    public DateTimePickerDialog(Context context, OnDialogListener listener){
        this(context, R.style.NdVote_BottomDialogStyle, listener);
    }

    /**
     * The listener may be null, as with the one-argument constructor; the button handlers check
     * for this before calling it.
     */
    public DateTimePickerDialog(Context context, int theme, OnDialogListener listener) {
        super(context, theme);
        initViews(context, listener);
    }

    private void initViews(Context context, OnDialogListener listener) {

        setContentView(R.layout.ndvote_vote_publish_datedialog);

        mPicker = (DateTimePicker) findViewById(R.id.ndvote_publish_dialog_dateTimePicker);

        mConfirmBtn = (TextView) findViewById(R.id.ndvote_publish_dialog_confirm);
        mCancelBtn = (TextView) findViewById(R.id.ndvote_publish_dialog_cancel);
        mClearBtn = (TextView) findViewById(R.id.ndvote_publish_dialog_clear);

        Window window = this.getWindow();
        window.setWindowAnimations(R.style.NdVote_BottomDialogAnimStyle);  //添加动画
        // Width MATCH_PARENT with bottom gravity makes the dialog span the screen and sit at its
        // bottom edge, with height fitted to content.
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setLayout(lp.width, lp.height);
        window.setAttributes(lp);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);

        mListener = listener;

        mPicker.setOnDateTimeChangedListener(new DateTimePicker.OnDateTimeChangedListener() {
            @Override
            public void onDateTimeChanged(DateTimePicker view, long milliseconds
                    , int year, int monthOfYear, int dayOfMonth
                    , int hourOfDay, int minute) {
                mDate.set(Calendar.YEAR,year);
                mDate.set(Calendar.MONTH,monthOfYear);
                mDate.set(Calendar.DAY_OF_MONTH,dayOfMonth);
                mDate.set(Calendar.HOUR_OF_DAY,hourOfDay);
                mDate.set(Calendar.MINUTE,minute);
                // Seconds are zeroed, but milliseconds keep whatever mDate held before.
                mDate.set(Calendar.SECOND,0);
            }
        });

        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener is called, so the listener runs with
                // the dialog already closing. Without any picker change, the reported value is the
                // time from construction or from setTime.
                dismiss();
                if (mListener != null) {
                    mListener.OnConfirm(mDate.getTimeInMillis());
                }
            }
        });

        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mClearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.OnClearTime();
                }
            }
        });

        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dismiss();
            }
        });

        // Runs after the listeners are set, so until the picker or setTime changes it, mDate is
        // the moment the dialog was built, down to seconds and milliseconds.
        mDate.setTimeInMillis(System.currentTimeMillis());
    }

    /**
     * The picker gets its time through mDate, so mDate and the picker start out matching.
     */
    public void setTime(long l) {
        mDate.setTimeInMillis(l);
        mPicker.setTime(mDate.getTimeInMillis());
    }

    /**
     * OnConfirm receives epoch milliseconds; OnClearTime gets no value.
     */
    public static interface OnDialogListener {
        public void OnConfirm(long date);
        public void OnClearTime();
    }


}
