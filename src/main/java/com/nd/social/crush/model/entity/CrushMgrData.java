/*
 * Serializable holder for one page of crush management data: a CrushInfo summary plus the list of
 * CrushMgrItem rows. CrushManagePresenter swaps that list for its accumulated rows before handing
 * the object to the view.
 */
package com.nd.social.crush.model.entity;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.social.crush.sdk.bean.CrushInfo;

import java.io.Serializable;
import java.util.List;

public class CrushMgrData implements Serializable {

    private CrushInfo info;
    private List<CrushMgrItem> list;

    public CrushMgrData() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public CrushInfo getInfo() {
        return info;
    }

    public List<CrushMgrItem> getList() {
        return list;
    }

    public void setInfo(CrushInfo info) {
        this.info = info;
    }

    public void setList(List<CrushMgrItem> list) {
        this.list = list;
    }
}
