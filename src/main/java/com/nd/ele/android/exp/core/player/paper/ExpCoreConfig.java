/*
 * Serializable settings for the paper player, passed to its fragments inside argument bundles.
 * Values are gathered on the nested Builder. build creates a fresh config, and applyConfig copies
 * every builder field onto it. The config has getters only, so nothing changes it after build. The
 * paper parts list is assigned by reference, so the builder and each built config share the same
 * list object.
 */
package com.nd.ele.android.exp.core.player.paper;

import com.nd.ele.android.exp.data.model.Paper;

import java.io.Serializable;
import java.util.List;

/**
 * 试卷播放器配置
 */
public class ExpCoreConfig implements Serializable {

    // 试卷 id
    private String mResourceId;

    // 试卷 session id
    private String mSessionId;

    private String mUserPaperAnswerId;

    // 试卷结构
    private List<Paper.Part> mPaperParts;

    // 试卷的题型
    private int mProblemType;

    // 是否显示提交按钮
    private boolean mShowSubmitAnswerBtn;

    // 启动远程计时器
    private boolean mIsStartRemoteTimer;

    // 翻页之间的执行跳转的时间间隔
    private long mNextQuizDelayMs;

    // 是否允许滑动
    private boolean mPagingEnable;

    /**
     * PaperPlayerFragment waits this many milliseconds after an ON_NEXT_QUIZ event before turning
     * the page. A value of 0 turns the page without delay.
     */
    public long getNextQuizDelayMs() {
        return mNextQuizDelayMs;
    }

    /**
     * ExpPaperManager walks this list to number the questions. A null list registers no questions
     * at all.
     */
    public List<Paper.Part> getPaperParts() {
        return mPaperParts;
    }

    public int getProblemType() {
        return mProblemType;
    }

    public String getResourceId() {
        return mResourceId;
    }

    public String getSessionId() {
        return mSessionId;
    }

    public String getUserPaperAnswerId() {
        return mUserPaperAnswerId;
    }

    /**
     * A config built with new directly would report false here. The builder defaults this flag to
     * true.
     */
    public boolean isPagingEnable() {
        return mPagingEnable;
    }

    public boolean isShowSubmitAnswerBtn() {
        return mShowSubmitAnswerBtn;
    }

    public boolean isStartRemoteTimer() {
        return mIsStartRemoteTimer;
    }

    /**
     * 内部构造器
     */
    public static class Builder {
        // 试卷 id
        private String mResourceId;

        // 试卷 session id
        private String mSessionId;

        private String mUserPaperAnswerId;

        // 试卷结构
        private List<Paper.Part> mPaperParts;

        // 试卷的题型
        private int mProblemType;

        // 是否显示提交按钮
        private boolean mShowSubmitAnswerBtn;

        // 是否启动远程计时器
        private boolean mIsStartRemoteTimer;

        // 翻页之间的执行跳转的时间间隔
        private long mNextQuizDelayMs;

        // 是否允许滑动
        private boolean mPagingEnable = true;

        public Builder setNextQuizDelayMs(long nextQuizDelayMs) {
            mNextQuizDelayMs = nextQuizDelayMs;
            return this;
        }

        public Builder setPagingEnable(boolean pagingEnable) {
            mPagingEnable = pagingEnable;
            return this;
        }

        public Builder setPaperParts(List<Paper.Part> list) {
            this.mPaperParts = list;
            return this;
        }

        public Builder setProblemType(int problemType) {
            this.mProblemType = problemType;
            return this;
        }

        public Builder setResourceId(String id) {
            this.mResourceId = id;
            return this;
        }

        public Builder setSessionId(String id) {
            this.mSessionId = id;
            return this;
        }

        public Builder setShowSubmitAnswerBtn(boolean showSubmitAnswerBtn) {
            this.mShowSubmitAnswerBtn = showSubmitAnswerBtn;
            return this;
        }

        public Builder setStartRemoteTimer(boolean startRemoteTimer) {
            this.mIsStartRemoteTimer = startRemoteTimer;
            return this;
        }

        public Builder setUserPaperAnswerId(String id) {
            this.mUserPaperAnswerId = id;
            return this;
        }

        /**
         * Each call returns a new config, so one builder can produce several configs. All of them
         * share the builder's paper parts list.
         */
        public ExpCoreConfig build() {
            ExpCoreConfig config = new ExpCoreConfig();
            applyConfig(config);
            return config;
        }

        /**
         * Any field added to the config must also be copied here. Otherwise the built config keeps
         * the Java default value for it.
         */
        private void applyConfig(ExpCoreConfig config) {
            config.mResourceId = this.mResourceId;
            config.mSessionId = this.mSessionId;
            config.mUserPaperAnswerId = this.mUserPaperAnswerId;

            config.mPaperParts = this.mPaperParts;
            config.mShowSubmitAnswerBtn = this.mShowSubmitAnswerBtn;

            config.mPagingEnable = this.mPagingEnable;
            config.mProblemType = this.mProblemType;
            config.mNextQuizDelayMs = this.mNextQuizDelayMs;

            config.mIsStartRemoteTimer = this.mIsStartRemoteTimer;
        }
    }
}
