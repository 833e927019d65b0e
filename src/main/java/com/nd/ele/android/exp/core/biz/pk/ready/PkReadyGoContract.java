package com.nd.ele.android.exp.core.biz.pk.ready;

/**
 * PK "ready, go": the dialog and the presenter that starts the paper's server timer after it.
 */
public interface PkReadyGoContract {

    interface View {
        void dismissDialog();
    }

    interface Presenter {
        void start();

        void unSubscribe();
    }
}
