package com.nd.module_im.im.conversationlist;

import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

import rx.Observable;

/**
 * The rows of the conversation list as the conversations change.
 */
public interface ConversationListSource {
    Observable<List<ConversationItem>> observeConversations();

    Observable<List<IConversation>> fetchConversations();
}
