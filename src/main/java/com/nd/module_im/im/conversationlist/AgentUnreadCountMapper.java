/*
 * Turns an agent user into an observable unread count for its app agent conversation item. It is
 * the counterpart of the notify flag mapping.
 */
package com.nd.module_im.im.conversationlist;

import com.nd.sdp.imapp.fix.Hack;

import nd.sdp.android.im.core.agent.AgentUser;

import rx.Observable;
import rx.functions.Func1;

class AgentUnreadCountMapper implements Func1<AgentUser, Observable<Integer>> {
    final AppAgentConversationItem item;

    AgentUnreadCountMapper(AppAgentConversationItem appAgentItem) {
        item = appAgentItem;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Notify accounts always report zero unread, so only other users expose the item's own unread
     * count stream.
     */
    public Observable<Integer> fetchUnreadCount(AgentUser user) {
        user.getUrl();
        return user.isNotifyAccount() ? Observable.just(0) : item.getUnreadCount();
    }

    @Override
    public Observable<Integer> call(AgentUser user) {
        return fetchUnreadCount(user);
    }
}
