/*
 * Places the current server time against an exam's begin and end times. getExamTimeZoneType gives
 * the phase (waiting, open to join, finished). getSurplusTime takes that phase and gives the
 * seconds left until the next boundary. canJoinNow checks only the begin time. All three read
 * ServerTimeUtils, so they depend on the server clock rather than the device clock.
 */
package com.nd.ele.android.exp.main.common.helper;

import android.text.TextUtils;

import com.nd.ele.android.exp.data.model.type.PkTimeZoneType;
import com.nd.ele.android.exp.data.util.TimeUtils;
import com.nd.hy.android.commons.util.Ln;
import com.nd.sdp.android.ele.timer.core.ServerTimeUtils;

/**
 * Exam TimezoneType Helper
 * Exam的时间阶段Helper类
 */
public class ExamTimeZoneTypeHelper {

    /**
     * 获取时间阶段类型
     *
     * @param beginTime 开始时间
     * @param endTime   结束时间
     * @return PkTimeZoneType
     */
    public static PkTimeZoneType getExamTimeZoneType(String beginTime, String endTime) {
        // All three times are cut to whole seconds, so the comparisons below work at one-second
        // precision.
        long currentTime = ServerTimeUtils.getServerTimeMillis() / 1000;
        long beginTimeLong = TimeUtils.formatLong(beginTime) / 1000;
        long endTimeLong = TimeUtils.formatLong(endTime) / 1000;
        Ln.d("currentTime:%1$d; beginTime:%2$d; endTime:%3$d;", currentTime, beginTimeLong, endTimeLong);
        // An end time of zero or less means no end. Example: begin 100 s and end 200 s give JOIN
        // at 150, FINISH at 200 (the end is exclusive) and WAITING at 99.
        if (currentTime >= beginTimeLong && (currentTime < endTimeLong || endTimeLong <= 0)) {
            return PkTimeZoneType.JOIN;
        } else if (currentTime < beginTimeLong) {
            return PkTimeZoneType.WAITING;
        } else {
            return PkTimeZoneType.FINISH;
        }
    }

    /**
     * 剩余时间（秒），服务器时间无效或时间为空时返回-1
     */
    public static long getSurplusTime(PkTimeZoneType pkTimeZoneType, String beginTime, String endTime) {
        // A server time of zero or less marks the clock as unusable, so -1 is returned instead of
        // a count.
        if (ServerTimeUtils.getServerTimeMillis() <= 0) {
            return -1;
        }
        long ms = 0;
        switch (pkTimeZoneType) {
            case JOIN:
                if (TextUtils.isEmpty(endTime)) {
                    return -1;
                }
                ms = TimeUtils.formatLong(endTime) - ServerTimeUtils.getServerTimeMillis();
                break;
            case WAITING:
                if (TextUtils.isEmpty(beginTime)) {
                    return -1;
                }
                ms = TimeUtils.formatLong(beginTime) - ServerTimeUtils.getServerTimeMillis();
                break;
            // FINISH leaves ms at 0, so a finished exam reports 0 seconds left rather than -1.
            case FINISH:
                break;
        }
        if (ms < 0) {
            ms = 0;
        }
        // A negative gap has already been clamped to 0, and integer division truncates: 90,999 ms
        // left gives 90 s.
        ms = ms / 1000;

        return ms;
    }

    /**
     * 是否可以立即加入答题
     *
     * @param nBeginTime  开始答题时间
     * @return true-可以 false-不可以
     */
    public static boolean canJoinNow(String nBeginTime) {
        // No begin time means no start restriction, so joining is allowed at once.
        if (TextUtils.isEmpty(nBeginTime)) {
            return true;
        }
        long currentTime = ServerTimeUtils.getServerTimeMillis() / 1000;
        long beginTimeLong = TimeUtils.formatLong(nBeginTime) / 1000;

        // True once now is at or after the begin time; strictly before it, the result is
        // false.
        return currentTime >= beginTimeLong;
    }
}
