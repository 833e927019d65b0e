/*
 * Chooses a MessageHandler for each message: messages that GroupMessageUtils.isGroupMessage
 * reports as group messages get a GroupConversationHandler, and all others get a
 * ConversationRouteHandler built around the same message.
 */
package com.nd.module_im.chat;

import com.nd.module_im.chat.route.ConversationRouteHandler;
import com.nd.module_im.chat.route.GroupConversationHandler;
import com.nd.sdp.imapp.fix.Hack;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class DefaultMessageHandlerFactory implements MessageHandlerFactory {
    public DefaultMessageHandlerFactory() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public MessageHandler createHandler(ISDPMessage message) {
        if (!com.nd.module_im.group.util.GroupMessageUtils.isGroupMessage(message)) {
            return new ConversationRouteHandler(message);
        } else {
            return new GroupConversationHandler(message);
        }
    }
}
