package com.nd.module_im.im.conversationlist;

import android.content.Context;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

import rx.Observable;

/**
 * A conversation with a friend's agent; its title is the agent's name.
 */
public class FriendAgentConversationItem extends BaseConversationItem {

    public FriendAgentConversationItem(IConversation conversation, String chatterUri) {
        super(conversation, chatterUri);
    }

    @Override
    public Observable<CharSequence> getTitle(Context context, int position) {
        return getAgentName();
    }
}
