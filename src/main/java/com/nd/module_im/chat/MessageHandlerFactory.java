package com.nd.module_im.chat;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * Picks the handler of a message.
 */
public interface MessageHandlerFactory {
    MessageHandler createHandler(ISDPMessage message);
}
