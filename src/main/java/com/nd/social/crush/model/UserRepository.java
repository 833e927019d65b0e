/*
 * Fetches user records and their org nodes, each with a blocking and an async form. getUser tries
 * the local user cache first and asks UCManager only on a miss. Both lookups pass
 * CrushConstants.value as their second argument. The async methods run the blocking ones in a
 * RequestCommand and report (success, data, exception) to the callback, which must not be null.
 */
package com.nd.social.crush.model;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.OrgNode;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.frame.command.CommandCallback;
import com.nd.smartcan.frame.command.RequestCommand;
import com.nd.social.crush.a.CrushConstants;

public class UserRepository {
    public User getUser(final long uid) throws Exception {
        User user = User.getUserDetailFromCache(uid, CrushConstants.value);

        // Only a cache miss leads to a UCManager request, so repeated lookups of a cached user
        // stay local.
        if (user == null) {
            user = UCManager.getInstance().getUserById(uid, CrushConstants.value, true);
        }

        return user;
    }

    public void getUserAsync(final long uid, final ResultCallback<User> callback) {
        new RequestCommand() {
            @Override
            public Object execute() throws Exception {
                return load();
            }

            private User load() throws Exception {
                return getUser(uid);
            }
        }.post(new CommandCallback() {
            @Override
            public void onSuccess(Object result) {
                deliver((User) result);

            }

            @Override
            public void onFail(Exception ex) {
                callback.onResult(false, null, ex);
            }

            private void deliver(User data) {
                callback.onResult(true, data, null);
            }
        });
    }

    /**
     * Throws a NullPointerException when getUser returns null; getOrgNodeAsync runs this inside
     * its RequestCommand.
     */
    public OrgNode getOrgNode(final long uid) throws Exception {
        User user = getUser(uid);
        return user.getOrgNode();
    }

    public void getOrgNodeAsync(final long uid, final ResultCallback<OrgNode> callback) {
        new RequestCommand() {
            @Override
            public Object execute() throws Exception {
                return load();
            }

            private OrgNode load() throws Exception {
                return getOrgNode(uid);
            }
        }.post(new CommandCallback() {
            @Override
            public void onSuccess(Object result) {
                deliver((OrgNode) result);

            }

            @Override
            public void onFail(Exception ex) {
                callback.onResult(false, null, ex);
            }

            private void deliver(OrgNode data) {
                callback.onResult(true, data, null);
            }
        });
    }
}
