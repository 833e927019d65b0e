/*
 * Static helpers that post player events on the commons EventBus under fixed "ele.exp.core."
 * names, each with one payload. Receivers subscribe by the same name string, so the strings on
 * both sides must match exactly for an event to be delivered. PaperPlayerFragment uses
 * postPaperPlayerLoadSuccess with the cached StartAnswerInfo.
 */
package com.nd.ele.android.exp.core.player.event;

import com.nd.ele.android.exp.core.data.model.QuestionMarkInfo;
import com.nd.ele.android.exp.core.data.model.StartAnswerInfo;
import com.nd.ele.android.exp.data.model.UserPaperAnswer;
import com.nd.hy.android.commons.bus.EventBus;

/**
 * 考试播放器事件提供者
 */
public class ExpPlayerEventProvider {

    /**
     * 播放器加载试卷错误事件.
     */
    public static void postPaperPlayerLoadError(String msg) {
        EventBus.postEvent("ele.exp.core.ON_PAPER_PLAYER_LOAD_ERROR", msg);
    }

    /**
     * 播放器加载试卷成功事件.
     */
    public static void postPaperPlayerLoadSuccess(StartAnswerInfo startAnswerInfo) {
        EventBus.postEvent("ele.exp.core.ON_PAPER_PLAYER_LOAD_SUCCESS", startAnswerInfo);
    }

    /**
     * 问题标记事件.
     */
    public static void postQuestionMark(QuestionMarkInfo markInfo) {
        EventBus.postEvent("ele.exp.core.ON_QUESTION_MARK", markInfo);
    }

    /**
     * 提交成功
     */
    public static void postSubmitSuccess(UserPaperAnswer userPaperAnswer) {
        EventBus.postEvent("ele.exp.core.ON_SUBMIT_SUCCESS", userPaperAnswer);
    }
}
