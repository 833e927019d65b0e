package com.nd.photomeet.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.nd.photomeet.widget.LazyViewPager;

/**
 * A pager whose swipes can be locked: LEFT stops swipes back to the earlier pages, ALL stops every
 * swipe (the pages then move by setCurrentItem only). The listener hears each swipe: onLock for a
 * stopped swipe back, onSwipe for a swipe forward, stopped or not.
 */
public class SwipeLockViewPager extends LazyViewPager {

    public enum SwipeLockDirection {
        ALL,
        LEFT
    }

    public interface OnSwipeLockListener {
        void onLock();

        void onSwipe();
    }

    private static final int NONE = 0;
    private static final int BACK = 1;
    private static final int FORWARD = 2;

    private final int mTouchSlop;
    private SwipeLockDirection mLockDirection;
    private OnSwipeLockListener mSwipeLockListener;
    private float mDownX;
    private int mGesture = NONE;

    public SwipeLockViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeLockListener(OnSwipeLockListener listener) {
        mSwipeLockListener = listener;
    }

    public void setLockDirection(SwipeLockDirection direction) {
        mLockDirection = direction;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !isLockedSwipe(ev) && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isLockedSwipe(ev) || super.onTouchEvent(ev);
    }

    /**
     * Whether the event belongs to a swipe that the lock stops; tells the listener once a swipe.
     */
    private boolean isLockedSwipe(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mGesture = NONE;
            return false;
        }
        if (mGesture == NONE && ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
            mGesture = ev.getX() > mDownX ? BACK : FORWARD;
            if (mSwipeLockListener != null && mGesture == BACK && isLocked(BACK)) {
                mSwipeLockListener.onLock();
            } else if (mSwipeLockListener != null && mGesture == FORWARD) {
                mSwipeLockListener.onSwipe();
            }
        }
        return mGesture != NONE && isLocked(mGesture);
    }

    private boolean isLocked(int gesture) {
        return mLockDirection == SwipeLockDirection.ALL || (gesture == BACK && mLockDirection == SwipeLockDirection.LEFT);
    }
}
