/*
 * Callbacks the member list presenter uses to show members, the org header, the end of a refresh
 * and messages.
 */
package com.nd.social.crush.module.org.view;

import com.nd.smartcan.accountclient.core.OrgNode;
import com.nd.social.crush.model.entity.MemberInfo;

import java.util.List;

/**
 * Memo : 员工列表页 interface
 */
public interface IMemberPageView {

    /**
     * 员工列表页数据加载完成
     *
     * @param members 员工列表
     */
    void setMemberList(List<MemberInfo> members);

    /**
     * 停止刷新列表
     */
    void hideListRefresh();

    /**
     * 设置部门信息
     */
    void setOrgNode(OrgNode orgNode, OrgNode parentOrgNode);

    /**
     * Reports a message string to the user.
     */
    void showMsg(String msg);
}
