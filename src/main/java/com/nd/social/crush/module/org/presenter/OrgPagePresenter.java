/*
 * Loads the department page in two steps. load() records the org id and shows progress, then
 * getOrgNodeAsync fetches the node, and on success loadSubOrgs lists sub-orgs inside a
 * RequestCommand. The node whose children are listed is stored in parentOrgNode and sent to the
 * view as the header together with the list. A failure in either step hides progress and shows the
 * exception's message. release() nulls the view, and every callback checks for that before
 * touching it.
 */
package com.nd.social.crush.module.org.presenter;

import com.nd.smartcan.accountclient.core.OrgNode;
import com.nd.smartcan.frame.command.CommandCallback;
import com.nd.smartcan.frame.command.RequestCommand;
import com.nd.social.crush.CrushErrorHelper;
import com.nd.social.crush.base.AppContextHolder;
import com.nd.social.crush.model.UserRepository;
import com.nd.social.crush.model.ResultCallback;
import com.nd.social.crush.module.org.view.IOrgPageView;

import java.util.List;

/**
 * Memo : 部门页 presenter
 */
public class OrgPagePresenter extends AppContextHolder {

    private IOrgPageView view;

    private UserRepository orgModel;

    /**
     * Set inside fetchSubOrgs and read in handleSubOrgs, so it is the node whose children were
     * just listed.
     */
    private OrgNode parentOrgNode;

    private OrgNode orgNode;
    private long orgId;

    public OrgPagePresenter(IOrgPageView view) {
        this.view = view;
        orgModel = new UserRepository();
    }

    private void loadOrgNode() {
        orgModel.getOrgNodeAsync(orgId, new ResultCallback<OrgNode>() {
            @Override
            public void onResult(boolean b, OrgNode node, Exception e) {
                if (view == null) {
                    return;
                }

                if (!b) {
                    // fail
                    view.hideProgress();
                    view.showMsg(CrushErrorHelper.getExceptionMessage(e));
                } else {
                    // orgNode must be stored before loadSubOrgs, which reads it to find the
                    // parent.
                    orgNode = node;
                    // load list
                    loadSubOrgs();
                }
            }
        });
    }

    /**
     * 加载子部门
     */
    private void loadSubOrgs() {
        RequestCommand command = new RequestCommand() {

            public List<OrgNode> fetchSubOrgs() throws Exception {
                // Lists the children of orgNode's parent, and that parent becomes the node shown
                // in the header. A top org has no parent, so its own children are listed.
                OrgNode node = orgNode.getParentNode();
                if (node == null) {
                    node = orgNode;
                }
                parentOrgNode = node;
                return node.getSubOrgNodes(-1, 0);
            }

            @Override
            public Object execute() throws Exception {
                return fetchSubOrgs();
            }
        };

        command.post(new CommandCallback() {

            @Override
            public void onFail(Exception e) {
                if (view != null) {
                    view.hideProgress();
                    view.showMsg(CrushErrorHelper.getExceptionMessage(e));
                }
            }

            @Override
            public void onSuccess(Object responseData) {
                handleSubOrgs((List<OrgNode>) responseData);
            }

            public void handleSubOrgs(List<OrgNode> orgs) {
                if (view != null) {
                    // The progress shown in load() is hidden on each path that reaches the view:
                    // here and in both failure branches.
                    view.hideProgress();
                    // 设置父部门
                    view.setOrgNode(parentOrgNode);
                    view.setOrgSubList(orgs);
                }
            }
        });
    }

    @Override
    public void release() {
        view = null;
    }

    /**
     * Uses view without a null check, so it must be called before release().
     */
    public void load(long orgId) {
        this.orgId = orgId;
        view.showProgress();
        loadOrgNode();
    }
}
