/*
 * Joins the crush service with user data from the account client. The single CrushManager gets its
 * ICrushService once, when it is built. The synchronous methods getMembersWithCrushStatus,
 * isCrushed and uncrush throw the service's exceptions to the caller. The async methods each wrap
 * one service call in a RequestCommand. loadCrushList also reads each crushed user's details from
 * the user cache and pairs them with the crush items.
 */
package com.nd.social.crush.model;

import com.nd.smartcan.accountclient.core.OrgNode;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.frame.command.CommandCallback;
import com.nd.smartcan.frame.command.RequestCommand;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.crush.model.entity.CrushMgrData;
import com.nd.social.crush.model.entity.CrushMgrItem;
import com.nd.social.crush.model.entity.MemberInfo;
import com.nd.social.crush.sdk.bean.CrushItem;
import com.nd.social.crush.sdk.bean.CrushItemList;
import com.nd.social.crush.sdk.bean.CrushResult;
import com.nd.social.crush.sdk.bean.CrushRule;
import com.nd.social.crush.sdk.bean.UnCrushResult;
import com.nd.social.crush.sdk.service.CrushServiceFactory;
import com.nd.social.crush.sdk.service.ICrushService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One shared instance wraps ICrushService. The async methods run the service call in a
 * RequestCommand and report to ResultCallback as (success, data, exception), with data null on
 * failure.
 */
public class CrushManager {
    private ICrushService crushService;

    private CrushManager() {
        crushService = CrushServiceFactory.getInstance().getCrushService();
    }

    private static class InstanceHolder {
        public static final CrushManager instance = new CrushManager();
    }

    public static CrushManager getInstance() {
        return CrushManager.InstanceHolder.instance;
    }

    /**
     * Fetches one page of the org's users, then asks the service in one call which of those uids
     * are crushed. A uid-keyed map turns each membership test into a lookup. For example, users 1,
     * 2 and 3 with crushed list [2] give three MemberInfo entries in the same order, and only the
     * entry for user 2 is marked crushed. With no users it returns null, not an empty list.
     */
    public List<MemberInfo> getMembersWithCrushStatus(OrgNode orgNode, int lastUid, int limit) throws Exception {
        List<User> users = orgNode.getUsers(limit, lastUid);
        if (users == null || users.size() == 0) {
            return null;
        }

        int size = users.size();
        List<Long> uidList = new ArrayList<Long>();
        for (int i = 0; i < size; ++i) {
            User user = users.get(i);
            uidList.add(new Long(user.getUid()));
        }

        List<Long> crushedList = crushService.getCrushedList(uidList);
        // Used only as a set of crushed uids; key and value are the same Long.
        Map<Long, Long> crushedMap = new HashMap<Long, Long>();
        if (crushedList != null && crushedList.size() > 0) {
            for (int i = 0; i < crushedList.size(); ++i) {
                Long uid = crushedList.get(i);
                crushedMap.put(uid, uid);
            }
        }

        List<MemberInfo> resultList = new ArrayList<MemberInfo>();
        for (int i = 0; i < size; ++i) {
            MemberInfo memberInfo = new MemberInfo();
            User user = users.get(i);
            memberInfo.setUser(user);

            if (crushedMap.containsKey(user.getUid())) {
                memberInfo.setCrushed(true);
            }

            resultList.add(memberInfo);
        }

        return resultList;
    }

    public void loadCrushList(final int start, final int count, final ResultCallback<CrushMgrData> callback) {
        new RequestCommand() {
            @Override
            public Object execute()
                    throws Exception {

                return load();
            }

            // Crush info is read first, so even when the list call returns nothing, the result
            // still carries the info, with its list left unset.
            private CrushMgrData load() throws Exception {
                CrushMgrData data = new CrushMgrData();
                //crush 信息
                data.setInfo(crushService.getCrushInfo());
                //crush 列表
                CrushItemList itemList = crushService.getCrushList(start, count);
                if (itemList == null) {
                    return data;
                }
                List<CrushItem> items = itemList.getItems();
                if (items == null || items.size() == 0) {
                    return data;
                }
                long[] uids = new long[items.size()];
                for (int i = 0; i < items.size(); ++i) {
                    CrushItem item = items.get(i);
                    uids[i] = item.getUid();
                }
                // Users come from the local detail cache by uid, in one batch.
                List<User> users = User.getUserInfoDetailCacheList(uids);
                Map<Long, User> userMap = new HashMap<Long, User>();
                if (users != null && users.size() > 0) {
                    for (int i = 0; i < users.size(); ++i) {
                        User user = users.get(i);
                        userMap.put(user.getUid(), user);
                    }
                }

                List<CrushMgrItem> crushList = new ArrayList<CrushMgrItem>();
                for (int i = 0; i < items.size(); ++i) {
                    CrushItem item = items.get(i);
                    CrushMgrItem mgrItem = new CrushMgrItem();
                    // An item whose user is not in the cache is still added, with no user set, so
                    // the list keeps every item in service order.
                    if (userMap.containsKey(item.getUid())) {
                        mgrItem.setUser(userMap.get(item.getUid()));
                    }

                    mgrItem.setItem(item);

                    crushList.add(mgrItem);

                }

                data.setList(crushList);

                return data;
            }

        }.post(new CommandCallback() {
            @Override
            public void onFail(Exception ex) {
                callback.onResult(false, null, ex);
            }

            @Override
            public void onSuccess(Object arg0) {
                deliver((CrushMgrData) arg0);
            }

            private void deliver(CrushMgrData data) {
                callback.onResult(true, data, null);
            }
        });
    }

    public void crushAsync(final long uid, final ResultCallback<CrushResult> callback) {
        // With a null callback no request is sent at all, so the crush does not happen;
        // uncrushAsync works the same way.
        if (callback != null) {
            new RequestCommand() {
                @Override
                public Object execute() throws Exception {
                    return load();
                }

                private CrushResult load() throws Exception {
                    return crushService.doCrush(uid);
                }
            }.post(new CommandCallback() {
                @Override
                public void onSuccess(Object result) {
                    deliver((CrushResult) result);

                }

                @Override
                public void onFail(Exception ex) {
                    callback.onResult(false, null, ex);
                }

                private void deliver(CrushResult data) {
                    callback.onResult(true, data, null);
                }
            });

        }
    }

    public void loadCrushRule(final ResultCallback<CrushRule> callback) {
        new RequestCommand() {
            @Override
            public Object execute()
                    throws Exception {
                return load();
            }

            private CrushRule load() throws Exception {
                return crushService.getCrushRule();
            }
        }.post(new CommandCallback() {
            @Override
            public void onFail(Exception ex) {
                callback.onResult(false, null, ex);
            }

            @Override
            public void onSuccess(Object arg0) {
                deliver((CrushRule) arg0);
            }

            private void deliver(CrushRule data) {
                callback.onResult(true, data, null);
            }
        });
    }

    /**
     * Asks about a single uid and returns true only when the first uid sent back equals it; an
     * empty or null reply means not crushed.
     */
    public boolean isCrushed(long uid) throws DaoException {
        List<Long> crushedList = new ArrayList<Long>();
        crushedList.add(new Long(uid));

        List<Long> crushedResultList = crushService.getCrushedList(crushedList);
        if (crushedResultList != null && crushedResultList.size() > 0
                && crushedResultList.get(0).equals(uid)) {
            return true;
        }

        return false;
    }

    /**
     * Runs on the calling thread, so callers must keep it off the UI thread; uncrushAsync wraps it
     * for that purpose.
     */
    public UnCrushResult uncrush(long uid) throws Exception {
        return crushService.cancelCrush(uid);
    }

    public void uncrushAsync(final long uid, final ResultCallback<UnCrushResult> callback) {
        if (callback != null) {
            new RequestCommand() {
                @Override
                public Object execute() throws Exception {
                    return load();
                }

                private UnCrushResult load() throws Exception {
                    return uncrush(uid);
                }
            }.post(new CommandCallback() {
                @Override
                public void onSuccess(Object result) {
                    deliver((UnCrushResult) result);

                }

                @Override
                public void onFail(Exception ex) {
                    callback.onResult(false, null, ex);
                }

                private void deliver(UnCrushResult data) {
                    callback.onResult(true, data, null);
                }
            });

        }
    }
}
