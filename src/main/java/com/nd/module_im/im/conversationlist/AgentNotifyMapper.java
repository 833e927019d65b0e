/*
 * Turns an agent user into an observable boolean for its app agent conversation item.
 * fetchNotifyFlag does the work, and call forwards to it.
 */
package com.nd.module_im.im.conversationlist;

import com.nd.sdp.imapp.fix.Hack;

import nd.sdp.android.im.core.agent.AgentUser;

import rx.Observable;
import rx.functions.Func1;

class AgentNotifyMapper implements Func1<AgentUser, Observable<Boolean>> {
    final AppAgentConversationItem item;

    AgentNotifyMapper(AppAgentConversationItem appAgentItem) {
        item = appAgentItem;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Only notify accounts go on to the item's agent user info stream, where each emission is
     * mapped through NotifyFlagMapper. Every other user yields a single false.
     */
    public Observable<Boolean> fetchNotifyFlag(AgentUser user) {
        user.getUrl();
        return user.isNotifyAccount()
            ? item.observeAgentUserInfo()
                        .map(new NotifyFlagMapper(this))
            : Observable.just(false);
    }

    @Override
    public Observable<Boolean> call(AgentUser user) {
        return fetchNotifyFlag(user);
    }
}
