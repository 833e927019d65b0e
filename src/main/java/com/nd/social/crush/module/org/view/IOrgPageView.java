package com.nd.social.crush.module.org.view;

import com.nd.smartcan.accountclient.core.OrgNode;

import java.util.List;

/**
 * Memo : 部门页 interface
 */
public interface IOrgPageView {

    /**
     * 设置显式子部门列表
     */
    void setOrgSubList(List<OrgNode> subList);

    /**
     * 设置部门信息
     */
    void setOrgNode(OrgNode orgNode);

    /**
     * 显示加载框
     */
    void showProgress();

    /**
     * 隐藏加载框
     */
    void hideProgress();

    /**
     * 显示信息
     */
    void showMsg(String msg);
}
