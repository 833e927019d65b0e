package com.nd.hy.android.elearning.mystudy.util.policy;

import com.nd.hy.android.elearning.mystudy.util.policy.base.MethodProtocol;

/**
 * The modules that the home's entries open: the rank list (its url ends with the project id),
 * questions and answers, downloads and vouchers.
 */
public class MyStudyFacade {
    private final MethodProtocol mRanklist = new MethodProtocol("cmp://com.nd.pbl.pblrankinglist/ranklist?project_id=", null);
    private final MethodProtocol mQuestionAnswer = new MethodProtocol("cmp://com.nd.hy.elearning/my_question", null);
    private final MethodProtocol mDownloadManager = new MethodProtocol("", "ele.download.OPEN_DOWNLOAD_MANAGER");
    private final MethodProtocol mCoinCertificate = new MethodProtocol("cmp://com.nd.sdp.component.elearning-coin-certificate/my_coin_certificate", null);

    public MethodProtocol getRanklist() {
        return mRanklist;
    }

    public MethodProtocol getQuestionAnswer() {
        return mQuestionAnswer;
    }

    public MethodProtocol getDownloadManager() {
        return mDownloadManager;
    }

    public MethodProtocol getCoinCertificate() {
        return mCoinCertificate;
    }
}
