/*
 * Maps between quiz positions and quiz ids, using the position-keyed PaperQuestion map held by the
 * ExpCacheManager singleton. initQuizIdAndAnswerCardInfo walks the configured paper parts in
 * order, hands each non-null question to the cache with a running index, and then sets the total
 * quiz count in the ProblemContext. The lookup methods only read the cache's map. Until that map
 * exists they return null, -1 or a null list.
 */
package com.nd.ele.android.exp.core.data.manager;

import android.text.TextUtils;

import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.data.model.Paper;
import com.nd.ele.android.exp.data.model.PaperQuestion;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 题目管理器, 负责拆解试卷, 并且处理与试卷相关的业务.
 */
public class ExpPaperManager {

    public static final String TAG = "ExpPaperManager";

    /**
     * Returns null when there is no map or index is not below the map size; for example, size 3
     * and index 3 gives null. It returns "" when the position is in range but holds no question.
     */
    public static String findQuizIdByIndex(int index) {
        String quizId = null;
        HashMap<Integer, PaperQuestion> paperQuestionMap = ExpCacheManager.getInstance().getPaperQuestionMap();
        if (null != paperQuestionMap
                && index < paperQuestionMap.size()) {
            PaperQuestion paperQuestion = paperQuestionMap.get(index);
            if (null == paperQuestion) {
                quizId = "";
            } else {
                quizId = paperQuestion.getId();
            }
        }
        return quizId;
    }

    /**
     * Scans every entry linearly and returns the key of the first entry whose question id matches.
     * HashMap iteration order is unspecified, so if an id appears twice, either position may be
     * returned.
     */
    public static int findQuizIndexById(String quizId) {
        if (TextUtils.isEmpty(quizId)) {
            return -1;
        }
        HashMap<Integer, PaperQuestion> paperQuestionMap = ExpCacheManager.getInstance().getPaperQuestionMap();
        if (null == paperQuestionMap || paperQuestionMap.isEmpty()) {
            return -1;
        }
        Iterator<Map.Entry<Integer, PaperQuestion>> iterator = paperQuestionMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, PaperQuestion> next = iterator.next();
            PaperQuestion value = next.getValue();
            if (value != null && quizId.equals(value.getId())) {
                return next.getKey();
            }
        }
        return -1;
    }

    public static List<String> getBaseQuizIds(int offset, int count) {
        HashMap<Integer, PaperQuestion> paperQuestionMap = ExpCacheManager.getInstance().getPaperQuestionMap();
        if (null == paperQuestionMap) {
            return null;
        }
        // Clamps the page to the map size. With size 10, offset 8 and count 5, count becomes 2, so
        // positions 8 and 9 are read. If offset is past the end, count turns negative, the loop
        // never runs and the list is empty.
        if (offset + count >= paperQuestionMap.size()) {
            count = paperQuestionMap.size() - offset;
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            PaperQuestion paperQuestion = paperQuestionMap.get(i + offset);
            if (null == paperQuestion) {
                // Positions with no question are skipped, so the list can be shorter than count.
                continue;
            }
            list.add(paperQuestion.getId());
        }
        return list;
    }

    /**
     * 初始化题目ID和答题卡
     */
    public static void initQuizIdAndAnswerCardInfo(ProblemContext problemContext, ExpCoreConfig config) {
        List<Paper.Part> paperParts = config.getPaperParts();
        if (null == paperParts) {
            return;
        }

        // The index runs on across all parts, so positions are global over the whole paper.
        // Skipped null parts and null questions do not use up an index.
        int index = 0;
        for (Paper.Part part : paperParts) {
            List<PaperQuestion> paperQuestions = part.getPaperQuestions();
            if (paperQuestions == null) {
                continue;
            }

            for (PaperQuestion paperQuestion : paperQuestions) {
                if (paperQuestion == null) {
                    continue;
                }
                ExpCacheManager.getInstance().putQuizId(index++, paperQuestion);
            }
        }

        // The total is read back from the cache after every put, so ProblemContext reflects what
        // the cache holds.
        problemContext.setTotalQuizCount(
                ExpCacheManager.getInstance().getQuizIdMapSize());
    }
}
