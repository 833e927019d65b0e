package com.nd.ele.android.exp.main.vp.result;

import android.app.Activity;
import android.content.Context;

import com.nd.ele.android.exp.data.model.PkRecord;

/**
 * PK结算页面: the PK record, its share button and the next challenge.
 */
public interface PkResultContract {

    interface View {
        boolean isAddedFragment();

        void setLoadingIndicator(boolean active);

        void refreshView(PkRecord pkRecord);

        void showErrorIndicator(String message);

        void showShareBtn();

        Activity getActivity();

        Context getContext();
    }

    interface Presenter {
        void start();

        void unSubscribe();

        /**
         * @param isChallenge true for a new rival, false to challenge the same rival again
         */
        void goChallenge(boolean isChallenge);

        void handleShareBtnClick(Context context);
    }
}
