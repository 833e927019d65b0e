package com.nd.module_im.chat.route;

import android.content.Context;
import android.content.Intent;

import com.nd.module_im.chat.MessageHandler;
import com.nd.module_im.im.activity.ChatActivity;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.functions.Func1;

/**
 * Builds the chat of a message's conversation: the fragment that shows it and its title.
 */
public abstract class BaseChatHandler implements MessageHandler {
    protected final ISDPMessage mMessage;

    public BaseChatHandler(ISDPMessage message) {
        mMessage = message;
    }

    protected abstract Class<?> resolveChatClass();

    protected abstract Observable<CharSequence> buildTitle(Context context);

    /**
     * The chat activity showing the resolved fragment under the built title.
     */
    protected Observable<Intent> buildIntent(final Context context) {
        final Class<?> chatClass = resolveChatClass();
        return buildTitle(context).first().map(new Func1<CharSequence, Intent>() {
            @Override
            public Intent call(CharSequence title) {
                return ChatActivity.createIntent(context, mMessage.getConversationId(), chatClass, title);
            }
        });
    }

    @Override
    public Observable<Intent> getChatIntent(Context context) {
        return buildIntent(context);
    }
}
