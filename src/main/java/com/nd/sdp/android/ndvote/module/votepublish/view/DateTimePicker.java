package com.nd.sdp.android.ndvote.module.votepublish.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.TimePicker;

import com.nd.sdp.android.ndvote.R;

import java.util.Calendar;

/**
 * A date picker above a 24-hour time picker; every change is reported with the picked time.
 */
public class DateTimePicker extends FrameLayout {
    private final DatePicker mDatePicker;
    private final TimePicker mTimePicker;
    private final Calendar mTime = Calendar.getInstance();
    private OnDateTimeChangedListener mListener;

    public interface OnDateTimeChangedListener {
        void onDateTimeChanged(DateTimePicker view, long milliseconds, int year, int monthOfYear, int dayOfMonth,
                               int hourOfDay, int minute);
    }

    public DateTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ndvote_vote_publish_datetimepicker, this);
        mDatePicker = (DatePicker) findViewById(R.id.ndvote_publish_datetimepicker_date);
        mTimePicker = (TimePicker) findViewById(R.id.ndvote_publish_datetimepicker_time);
        mTimePicker.setIs24HourView(true);
        mTimePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                changed();
            }
        });
        setTime(System.currentTimeMillis());
    }

    public void setOnDateTimeChangedListener(OnDateTimeChangedListener listener) {
        mListener = listener;
    }

    /**
     * Shows the time, to the minute.
     */
    public void setTime(long milliseconds) {
        mTime.setTimeInMillis(milliseconds);
        mDatePicker.init(mTime.get(Calendar.YEAR), mTime.get(Calendar.MONTH), mTime.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        changed();
                    }
                });
        mTimePicker.setCurrentHour(mTime.get(Calendar.HOUR_OF_DAY));
        mTimePicker.setCurrentMinute(mTime.get(Calendar.MINUTE));
    }

    private void changed() {
        mTime.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth(),
                mTimePicker.getCurrentHour(), mTimePicker.getCurrentMinute(), 0);
        mTime.set(Calendar.MILLISECOND, 0);
        if (mListener != null) {
            mListener.onDateTimeChanged(this, mTime.getTimeInMillis(), mTime.get(Calendar.YEAR), mTime.get(Calendar.MONTH),
                    mTime.get(Calendar.DAY_OF_MONTH), mTime.get(Calendar.HOUR_OF_DAY), mTime.get(Calendar.MINUTE));
        }
    }
}
