/*
 * The chat's fragment is the one a GroupConversationItem for the message's conversation would
 * open. Its title comes from the provider that ChatInfoProviderFactory picks for the message.
 */
package com.nd.module_im.chat.route;

import android.content.Context;

import com.nd.module_im.im.conversationlist.GroupConversationItem;
import com.nd.module_im.im.provider.ChatInfoProviderFactory;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;

/**
 * Routes a group message to its group's chat.
 */
public class GroupConversationHandler extends BaseChatHandler {

    public GroupConversationHandler(ISDPMessage message) {
        super(message);
    }

    @Override
    protected Class<?> resolveChatClass() {
        // The conversation is looked up by the message's id, and its chatter uri completes the
        // item.
        IConversation conversation = _IMManager.instance.getConversation(mMessage.getConversationId());
        return new GroupConversationItem(conversation, conversation.getChatterURI()).getFragmentClass();
    }

    @Override
    protected Observable<CharSequence> buildTitle(Context context) {
        return ChatInfoProviderFactory.INSTANCE.getProvider(mMessage).getTitle(context, mMessage);
    }
}
