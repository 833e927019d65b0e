package com.nd.social.crush.module.crush.view;

import com.nd.social.crush.model.entity.CrushMgrData;

/**
 * The crush management page, as its presenter sees it.
 */
public interface ICrushManageView {
    void hideProgress();

    void setCrushData(CrushMgrData crushData);

    void showMsg(String msg);
}
