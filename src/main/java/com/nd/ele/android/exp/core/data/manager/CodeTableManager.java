/*
 * Maps numeric quiz type codes to the problem core's types. transferQtiQuizType builds a fresh QTI
 * quiz type object on each call. transferQuizPlayerType picks which player family renders a quiz:
 * basic platform, QTI or unknown. In both switches, unmatched codes fall to an unknown value, so
 * neither method returns null.
 */
package com.nd.ele.android.exp.core.data.manager;

import com.nd.ele.android.exp.core.data.quiztype.QtiBaseQuizType;
import com.nd.ele.android.exp.core.data.quiztype.QtiGroupQuizType;
import com.nd.ele.android.exp.core.data.quiztype.QtiUnknownQuizType;
import com.nd.ele.android.exp.core.data.quiztype.object.QtiJudgeQuizType;
import com.nd.ele.android.exp.core.data.quiztype.object.QtiMultiQuizType;
import com.nd.ele.android.exp.core.data.quiztype.object.QtiSingleQuizType;
import com.nd.ele.android.exp.core.data.quiztype.subject.QtiBlankQuizType;
import com.nd.ele.android.exp.core.data.quiztype.subject.QtiBriefQuizType;
import com.nd.ele.android.exp.core.player.quiz.adapter.base.QuizPlayerType;
import com.nd.hy.android.problem.core.model.quiz.QuizType;

/**
 * 题目动态码表管理类
 *
 */

public class CodeTableManager {

    /**
     * 将题目码值转化为QuizType
     *
     * @param quizCode 题目类型码值
     * @return QuizType
     */
    public static QuizType transferQtiQuizType(int quizCode) {
        QtiBaseQuizType qtiQuizType;
        // Example: 209 and 216 share one branch, and both yield a new QtiBlankQuizType. A code
        // such as 0 or a negative value falls to QtiUnknownQuizType.
        switch (quizCode) {
            case 201:
                qtiQuizType = new QtiSingleQuizType();
                break;
            case 202:
                qtiQuizType = new QtiMultiQuizType();
                break;
            case 203:
                qtiQuizType = new QtiJudgeQuizType();
                break;
            case 208:
                qtiQuizType = new QtiGroupQuizType();
                break;
            case 209:
            case 216:
                qtiQuizType = new QtiBlankQuizType();
                break;
            case 232:
                qtiQuizType = new QtiBriefQuizType();
                break;
            default://未知的题目
                qtiQuizType = new QtiUnknownQuizType();
        }
        return qtiQuizType;
    }

    /**
     * 将题目码值转化为Quiz Player Type
     *
     * @param quizCode 题目类型码值
     * @return Quiz Player Type
     */
    public static QuizPlayerType transferQuizPlayerType(int quizCode) {
        QuizPlayerType quizPlayerType;
        // Cases without a break fall through to the next assignment, so 30, 40, 15, 20, 10, 50, 25
        // and 18 all end at BASIC_PLATFORM.
        switch (quizCode) {
            case 30:
                // 单选题
            case 40:
                // 多选题
            case 15:
                // 判断题
            case 20:
                // 填空题
            case 10:
                // 阅读理解
            case 50:
                // 材料分析
            case 25:
                // newVolume题
            case 18:
                quizPlayerType = QuizPlayerType.BASIC_PLATFORM;
                break;
            // This group also falls through to one assignment. For example, 232 passes the 209 and
            // 208 labels and ends at QuizPlayerType.QTI.
            case 201:
                //QTI 单选题
            case 202:
                //QTI 多选题
            case 203:
                //QTI 判断题
            case 206:
            case 216:
                //QTI 点选题
            case 232:
                //QTI 线段题
            case 209:
                //QTI 填空题
            case 208:
                //QTI 分组题
                quizPlayerType = QuizPlayerType.QTI;
                break;
            default://未知题型
                // Any code not listed above, for example 100, yields UNKNOWN.
                quizPlayerType = QuizPlayerType.UNKNOWN;
                break;
        }
        return quizPlayerType;
    }

}
