/*
 * Holds one shared, Serializable cache of exam data: the question map keyed by integer, the
 * paper's resource path, and the StartAnswerInfo of a started remote timer. getInstance creates
 * the instance lazily under a class lock. setInstance replaces it, and clearCache drops it, so the
 * next getInstance call begins with an empty cache.
 */
package com.nd.ele.android.exp.core.data.manager;

import com.nd.ele.android.exp.core.data.model.StartAnswerInfo;
import com.nd.ele.android.exp.data.model.PaperQuestion;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 考试缓存服务类
 *
 */

public class ExpCacheManager implements Serializable {
    /** 题目Id集合 */
    private HashMap<Integer, PaperQuestion> mPaperQuestionMap;

    /** 试卷资源地址*/
    private String mRefPath;

    /**
     * Filled by PkReadyGoPresenter or DramaResponseDirector when the remote timer starts. It stays
     * null if startPaper returned no body.
     */
    private StartAnswerInfo mStartAnswerInfo;

    public ExpCacheManager() {

    }

    /**
     * This is the shared instance read by getInstance. While it is null, the next getInstance call
     * creates a new, empty cache.
     */
    private static ExpCacheManager mInstance;

    public static ExpCacheManager getInstance() {
        if (mInstance == null) {
            // The second null check inside the class lock stops two threads that both saw null
            // from creating two caches.
            synchronized (ExpCacheManager.class) {
                if (mInstance == null) {
                    mInstance = new ExpCacheManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Replaces the shared instance, so data held in the previous one is no longer reached through
     * getInstance.
     */
    public static void setInstance(ExpCacheManager instance) {
        mInstance = instance;
    }

    public HashMap<Integer, PaperQuestion> getPaperQuestionMap() {
        return mPaperQuestionMap;
    }

    public void setPaperQuestionMap(HashMap<Integer, PaperQuestion> paperQuestionMap) {
        mPaperQuestionMap = paperQuestionMap;
    }

    /**
     * A map that was never created counts as size 0.
     */
    public int getQuizIdMapSize() {
        return mPaperQuestionMap == null ? 0 : mPaperQuestionMap.size();
    }

    /**
     * The map is created on the first put. A repeated key overwrites the earlier question.
     */
    public void putQuizId(Integer key, PaperQuestion question) {
        if (mPaperQuestionMap == null) {
            mPaperQuestionMap = new HashMap<>();
        }
        mPaperQuestionMap.put(key, question);
    }


    public void setRefPath(String refPath) {
        mRefPath = refPath;
    }

    public String getRefPath() {
        return mRefPath;
    }

    /**
     * After clearing, the cached StartAnswerInfo is gone too, so DramaResponseDirector starts the
     * remote timer again when the config asks for it.
     */
    public static void clearCache() {
        setInstance(null);
    }

    public StartAnswerInfo getStartAnswerInfo() {
        return mStartAnswerInfo;
    }

    public void setStartAnswerInfo(StartAnswerInfo startAnswerInfo) {
        mStartAnswerInfo = startAnswerInfo;
    }
}
