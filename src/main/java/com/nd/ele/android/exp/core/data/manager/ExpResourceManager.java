package com.nd.ele.android.exp.core.data.manager;

import com.nd.ele.android.exp.core.data.inject.ExpDataLayerHelper;
import com.nd.ele.android.exp.data.model.Question;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 试题资源管理: loads the paper's questions into the problem context as quizzes.
 */
public class ExpResourceManager {

    /**
     * Loads the quizzes from the offset to the end of the paper, unless they are loaded; each goes
     * to the position of its question id, typed by its code.
     */
    public static Observable<Boolean> getResponseQuizzes(final ProblemContext context, int offset) {
        if (context.getCurrentQuizCount() >= context.getQuizTotalCount()) {
            return Observable.just(true);
        }
        List<String> quizIds = ExpPaperManager.getBaseQuizIds(offset, context.getQuizTotalCount() - offset);
        return ExpDataLayerHelper.INSTANCE.getDataLayer().getResourceGatewayService().getQuestions(quizIds)
                .map(new Func1<List<Question>, Boolean>() {
                    @Override
                    public Boolean call(List<Question> questions) {
                        for (Question question : questions) {
                            int position = ExpPaperManager.findQuizIndexById(question.getId());
                            if (position >= 0) {
                                context.setQuiz(position, new Quiz(CodeTableManager.transferQtiQuizType(question.getType()),
                                        question.getType(), question.getContent(), question.getOptions()));
                            }
                        }
                        return true;
                    }
                });
    }
}
