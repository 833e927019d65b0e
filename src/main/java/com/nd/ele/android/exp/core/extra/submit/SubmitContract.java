package com.nd.ele.android.exp.core.extra.submit;

import android.support.annotation.StringRes;

import com.nd.ele.android.exp.data.model.UserPaperAnswer;

/**
 * 提交试卷: the submit dialogs and their presenter.
 */
public interface SubmitContract {

    interface View {
        void onSubmitSuccess(UserPaperAnswer userPaperAnswer);

        void onSubmitError(@StringRes int errorResId);
    }

    interface Presenter {
        /**
         * Saves the answers not saved yet, then submits the paper.
         *
         * @param isAutoSubmit true when the answer time ran out, false when the user submits
         */
        void submitAnswerAndPaper(boolean isAutoSubmit);

        void unSubscribe();
    }
}
