package com.nd.module_im.im.provider;

import android.content.Context;

import com.nd.module_im.R;
import com.nd.module_im.im.conversationlist.ConversationFactoryImpl;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;

/**
 * The chat information of a message: a chat is titled as the conversation's row is; a
 * conversation without a row kind is a system chat.
 */
public enum ChatInfoProviderFactory {
    INSTANCE;

    private final ChatInfoProvider mConversationProvider = new ChatInfoProvider() {
        @Override
        public Observable<CharSequence> getTitle(Context context, ISDPMessage message) {
            try {
                return new ConversationFactoryImpl()
                        .createItem(_IMManager.instance.getConversation(message.getConversationId()))
                        .getTitle(context, 0);
            } catch (ConversationFactoryImpl.ConversationException e) {
                return Observable.just((CharSequence) context.getString(R.string.im_chat_system));
            }
        }
    };

    public ChatInfoProvider getProvider(ISDPMessage message) {
        return mConversationProvider;
    }
}
