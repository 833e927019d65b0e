package com.nd.social.crush.module.crush.view;

import com.nd.social.crush.sdk.bean.CrushResult;

/**
 * The crush-for-a-caller page, as its presenter sees it.
 */
public interface IDoCrushView {
    void showProgress();

    void hideProgress();

    /**
     * @param result the server's answer, null when there is none
     */
    void setResult(CrushResult result);

    void showErrorMsg(String errMsg);
}
