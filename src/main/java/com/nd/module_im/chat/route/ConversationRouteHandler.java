/*
 * Supplies BaseChatHandler with the chat fragment class, title and launch intent for a message's
 * conversation. The fragment class comes from ConversationFactoryImpl for that conversation, with
 * ChatFragment_System as the fallback. The title comes from the ChatInfoProvider for the message.
 * The intent is built inside an Observable: agent conversations look up the sender in the agent
 * contact cache and turn the cached AgentUser into an intent through AgentUserIntentFunc, and all
 * other conversations reuse the base class intent.
 */
package com.nd.module_im.chat.route;

import android.content.Context;
import android.content.Intent;

import com.nd.module_im.contactCache.CacheValue;
import com.nd.module_im.contactCache.ContactCacheManager;
import com.nd.module_im.contactCache.ContactCacheType;
import com.nd.module_im.im.conversationlist.ConversationFactoryImpl;
import com.nd.module_im.im.fragment.ChatFragment_System;
import com.nd.module_im.im.provider.ChatInfoProvider;
import com.nd.module_im.im.provider.ChatInfoProviderFactory;
import com.nd.sdp.imapp.fix.Hack;

import nd.sdp.android.im.core.agent.AgentUser;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.functions.Func1;

public class ConversationRouteHandler extends BaseChatHandler {

    public ConversationRouteHandler(ISDPMessage message) {
        super(message);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Returns false when the conversation id is unknown, since a null conversation fails the first
     * check.
     */
    private boolean isAgentConversation(String conId) {
        IConversation conversation = _IMManager.instance.getConversation(conId);
        return conversation != null && conversation.getChatterEntity() == MessageEntity.APP_AGENT;
    }

    @Override
    protected Class<?> resolveChatClass() {
        String conId = mMessage.getConversationId();
        // The conversation may be null here; it is passed to the factory unchanged.
        IConversation conversation = _IMManager.instance.getConversation(conId);
        Class<?> chatClass;
        try {
            ConversationFactoryImpl conversationFactory = new ConversationFactoryImpl();
            chatClass = conversationFactory.createItem(conversation).getFragmentClass();
        } catch (ConversationFactoryImpl.ConversationException e) {
            e.printStackTrace();
            chatClass = ChatFragment_System.class;
        }
        return chatClass;
    }

    @Override
    protected Observable<CharSequence> buildTitle(Context context) {
        // The provider is chosen per message by ChatInfoProviderFactory, and its title Observable
        // is returned as is.
        ChatInfoProvider provider = ChatInfoProviderFactory.INSTANCE.getProvider(mMessage);
        assert provider != null;
        return provider.getTitle(context, mMessage);
    }

    @Override
    protected Observable<Intent> buildIntent(final Context context) {
        // The agent check and cache lookup run inside flatMap, so they happen on each
        // subscription, not when this method is called.
        return Observable.just(mMessage).flatMap(new AgentIntentFunc(context));
    }

    /**
     * Agent conversations build their intent from the cached agent user; all others use the default intent.
     */
    class AgentIntentFunc implements Func1<ISDPMessage, Observable<Intent>> {
        final Context context;

        AgentIntentFunc(Context context) {
            this.context = context;
        }

        @Override
        public Observable<Intent> call(ISDPMessage message) {
            if (!isAgentConversation(message.getConversationId())) {
                // A qualified super call: it uses BaseChatHandler's intent, not this class's
                // override, which would loop back here.
                return ConversationRouteHandler.super.buildIntent(context);
            } else {
                // The sender id is the key into the agent cache.
                String agent = message.getSender();
                return ContactCacheManager
                    .getInstance()
                    .getCache(ContactCacheType.AGENT)
                    .get(agent)
                    .map(new Func1<CacheValue<AgentUser>, AgentUser>() {
                        @Override
                        public AgentUser call(CacheValue<AgentUser> value) {
                            // Only the AgentUser part of the cached pair is passed on to build the
                            // intent.
                            return value.second;
                        }
                    })
                    .flatMap(new AgentUserIntentFunc(this));
            }
        }
    }
}
