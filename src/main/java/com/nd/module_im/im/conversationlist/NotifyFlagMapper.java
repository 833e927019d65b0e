package com.nd.module_im.im.conversationlist;

import nd.sdp.android.im.core.agent.AgentUser;

import rx.functions.Func1;

/**
 * Whether a notifying agent's row shows its flag: when the conversation has unread messages.
 */
class NotifyFlagMapper implements Func1<AgentUser, Boolean> {
    final AgentNotifyMapper mapper;

    NotifyFlagMapper(AgentNotifyMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public Boolean call(AgentUser user) {
        return mapper.item.conversation.getUnreadCount() > 0;
    }
}
