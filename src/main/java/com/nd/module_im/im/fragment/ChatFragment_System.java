package com.nd.module_im.im.fragment;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * The chat of a conversation that no row kind knows, shown as system notices: texts without
 * senders.
 */
public class ChatFragment_System extends ChatFragment {

    @Override
    protected String describe(ISDPMessage message) {
        return message.getContent();
    }
}
