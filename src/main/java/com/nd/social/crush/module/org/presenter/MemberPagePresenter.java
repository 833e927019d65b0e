/*
 * Loads an org's members page by page for the member list screen and keeps the growing list. The
 * screen sets check type, org id and org node through chained setters before calling loadMembers.
 * Each call runs fetchMembers inside a RequestCommand and hands the list to handleMembers.
 * pageIndex counts pages received since the last refresh, and the last member held marks where the
 * next page starts. After release() the view is null and finished loads change nothing on screen.
 */
package com.nd.social.crush.module.org.presenter;

import com.nd.smartcan.accountclient.core.OrgNode;
import com.nd.smartcan.frame.command.CommandCallback;
import com.nd.smartcan.frame.command.RequestCommand;
import com.nd.social.crush.CrushErrorHelper;
import com.nd.social.crush.R;
import com.nd.social.crush.base.AppContextHolder;
import com.nd.social.crush.model.CrushManager;
import com.nd.social.crush.model.UserRepository;
import com.nd.social.crush.model.entity.MemberInfo;
import com.nd.social.crush.module.org.view.IMemberPageView;
import com.nd.social.crush.util.StringResUtils;

import java.util.List;

/**
 * Memo : 人员列表页 presenter
 */
public class MemberPagePresenter extends AppContextHolder {

    /**
     * Pages received since the last refresh; 0 means the next request starts from the beginning.
     * It is raised only when a page brings members.
     */
    private int pageIndex = 0;
    private int pageSize = 15;

    private IMemberPageView view;

    private UserRepository orgModel;
    private CrushManager memberModel;

    /**
     * Members shown so far; a refresh replaces it and a load-more appends to it.
     */
    private List<MemberInfo> memberList;

    /**
     * Type 3 also needs the parent org node; no other value is checked here.
     */
    private int checkType;
    private long orgId;
    private OrgNode orgNode;
    private OrgNode parentOrgNode;

    public MemberPagePresenter(IMemberPageView view) {
        this.view = view;
        orgModel = new UserRepository();
        memberModel = CrushManager.getInstance();
    }

    public MemberPagePresenter setCheckType(int checkType) {
        this.checkType = checkType;

        return this;
    }

    public MemberPagePresenter setOrgId(long orgId) {
        this.orgId = orgId;
        return this;
    }

    public MemberPagePresenter setOrgNode(OrgNode orgNode) {
        this.orgNode = orgNode;
        return this;
    }

    @Override
    public void release() {
        view = null;
    }

    /**
     * 分页加载
     */
    public void loadMembers(final boolean refresh) {
        // A refresh sets pageIndex to 0 before the request, so fetchMembers asks for the first
        // page.
        if (refresh) {
            pageIndex = 0;
        }

        RequestCommand command = new RequestCommand() {

            public List<MemberInfo> fetchMembers() throws Exception {
                // An orgNode given through setOrgNode is used as is; only when it is absent is it
                // looked up from orgId, and it is then kept for later pages.
                if (orgNode == null) {
                    orgNode = orgModel.getOrgNode(orgId);
                }
                // 类型 3 时需要父部门
                if (checkType == 3 && parentOrgNode == null) {
                    // A failed parent lookup leaves parentOrgNode null, so the next load tries
                    // again and the header is shown without the parent meanwhile.
                    try {
                        parentOrgNode = orgNode.getParentNode();
                    } catch (Exception e) {
                        // do nothing
                    }
                }

                // The next page starts after the last member held; page 0 from the first member.
                int lastUid = pageIndex == 0 ? 0 : (int) memberList.get(memberList.size() - 1).getUid();
                // Example: after a refresh returned 15 members, pageIndex is 1 and the next
                // load-more passes the 15th member's uid with pageSize 15.
                return memberModel.getMembersWithCrushStatus(orgNode, lastUid, pageSize);
            }

            @Override
            public Object execute() throws Exception {
                return fetchMembers();
            }
        };

        command.post(new CommandCallback() {

            @Override
            public void onFail(Exception e) {
                if (view != null) {
                    view.hideListRefresh();
                    view.showMsg(CrushErrorHelper.getExceptionMessage(e));
                }
            }

            @Override
            public void onSuccess(Object responseData) {
                handleMembers((List<MemberInfo>) responseData);
            }

            public void handleMembers(List<MemberInfo> members) {
                if (view != null) {
                    view.hideListRefresh();
                    view.setOrgNode(orgNode, parentOrgNode);
                    // An empty refresh shows a no-data message and still replaces the list, and
                    // pageIndex stays 0, so a later load-more starts from the first page.
                    if (refresh) {
                        if (members == null || members.size() == 0) {
                            view.showMsg(StringResUtils.getStringSafely(R.string.crush_list_refresh_no_data));
                        }
                        memberList = members;
                        view.setMemberList(memberList);
                        if (members != null && members.size() > 0) {
                            pageIndex++;
                        }
                    } else {
                        // An empty load-more keeps the current list and pageIndex unchanged, so
                        // paging can be tried again.
                        if (members == null || (members.size() == 0)) {
                            // 中止翻页
                            view.showMsg(StringResUtils.getStringSafely(R.string.crush_list_loadMore_no_data));
                            return;
                        }
                        if (memberList == null) {
                            memberList = members;
                        } else {
                            memberList.addAll(members);
                        }
                        view.setMemberList(memberList);
                        pageIndex++;
                    }
                }
            }
        });
    }
}
