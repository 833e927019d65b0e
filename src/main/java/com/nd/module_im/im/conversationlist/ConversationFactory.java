package com.nd.module_im.im.conversationlist;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

/**
 * Makes the rows of the conversation list.
 */
public interface ConversationFactory {
    ConversationItem createPlaceholder();

    ConversationItem createItem(IConversation conversation) throws ConversationFactoryImpl.ConversationException;

    /**
     * The folder row of the subscription accounts, showing their latest conversation.
     */
    ConversationItem createSubPsp(IConversation lastConversation);
}
