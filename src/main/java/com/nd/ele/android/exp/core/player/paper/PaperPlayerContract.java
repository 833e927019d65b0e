package com.nd.ele.android.exp.core.player.paper;

import android.os.Bundle;

import com.nd.hy.android.problem.core.theatre.ProblemContext;

/**
 * 试卷播放器: the pager of a paper's quizzes and its presenter.
 */
public interface PaperPlayerContract {

    interface View {
        void setProblemContext(ProblemContext problemContext);

        void showQuizPlayer(int quizCount, int currentPosition);
    }

    interface Presenter {
        void start();

        int getCurrentPosition();

        /**
         * Hands an event of the quiz engine to the paper's director.
         */
        void postEvent(String eventName, Object data);

        void onQuizPositionChange(int quizPosition);

        void onSaveInstanceState(Bundle outState);

        void unSubscribe();
    }
}
