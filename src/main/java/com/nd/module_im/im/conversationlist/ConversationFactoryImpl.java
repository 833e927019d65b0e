/*
 * Builds the list item for one conversation. Group conversations are caught by type before
 * anything else. Every other conversation is looked up by its chatter entity in a table filled
 * once in the constructor, and the matching class is created by reflection. Placeholder and
 * subscription folder items have their own fixed factory methods. A conversation that cannot be
 * turned into an item ends in a ConversationException.
 */
package com.nd.module_im.im.conversationlist;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.sdp.imapp.fix.Hack;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversation_GRP;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

public class ConversationFactoryImpl implements ConversationFactory {
    /**
     * Maps each entity to an item class. Each listed class must have, as the first entry of
     * getConstructors, a public constructor that takes the conversation and its chatter URI.
     */
    private ArrayMap<MessageEntity, Class<? extends ConversationItem>> entityClassMap = new ArrayMap<>();

    public ConversationFactoryImpl() {
        entityClassMap.put(MessageEntity.PERSON, PersonConversationItem.class);
        entityClassMap.put(MessageEntity.GROUP_AGENT, GroupAgentConversationItem.class);
        // The file assistant is mapped only when the config shows it. Otherwise such conversations
        // fail the lookup and raise ConversationException.
        if(IMComConfig.isFileAideVisible()) {
            entityClassMap.put(MessageEntity.FILE_ASSISTANT, FileAssistantConversationItem.class);
        }
        entityClassMap.put(MessageEntity.FRIEND_AGENT, FriendAgentConversationItem.class);
        entityClassMap.put(MessageEntity.APP_AGENT, AppAgentConversationItem.class);
        entityClassMap.put(MessageEntity.PUBLIC_NUMBER, PublicNumberConversationItem.class);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public ConversationItem createPlaceholder() {
        return new PlaceholderConversationItem();
    }

    @Override
    public ConversationItem createItem(@NonNull IConversation iConversation) throws ConversationException {
        if (iConversation == null)
            throw new ConversationException();
        // This check runs before the table lookup because the table has no entry for group
        // conversations.
        if (iConversation instanceof IConversation_GRP)
            return new GroupConversationItem(iConversation, iConversation.getChatterURI());
        MessageEntity type = iConversation.getChatterEntity();
        Class<? extends ConversationItem> clazz = entityClassMap.get(type);
        if (clazz == null)
            throw new ConversationException();
        try {
            // Reflection passes the conversation and its chatter URI. Any failure, such as a
            // constructor with other parameters, is printed and rethrown wrapped in
            // ConversationException.
            return (ConversationItem) clazz.getConstructors()[0].newInstance(iConversation, iConversation.getChatterURI());
        } catch(Exception e) {
            e.printStackTrace();
            throw new ConversationException(e);
        }
    }

    @Override
    public ConversationItem createSubPsp(IConversation lastConversation) {
        return new SubPspConversationItem(lastConversation);
    }

    public class ConversationException extends Exception {
        public ConversationException() {
        }

        public ConversationException(Throwable throwable) {
            super(throwable);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }
}
