/*
 * Turns an agent user into a one-item stream of the intent that opens it. A resolvable app page
 * wins; otherwise it opens ChatActivity on the agent's conversation.
 */
package com.nd.module_im.chat.route;

import android.content.Intent;
import android.text.TextUtils;

import com.nd.module_im.im.activity.ChatActivity;
import com.nd.module_im.im.conversationlist.AppAgentConversationItem;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import nd.sdp.android.im.core.agent.AgentUser;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

import rx.Observable;
import rx.functions.Func1;

/**
 * The intent for an app agent: the page of its app when it has one, else the chat with it under
 * its name.
 */
class AgentUserIntentFunc implements Func1<AgentUser, Observable<Intent>> {
    /**
     * Only its context is read here, for the page lookup and for the intents.
     */
    final ConversationRouteHandler.AgentIntentFunc agentIntentFunc;

    AgentUserIntentFunc(ConversationRouteHandler.AgentIntentFunc agentIntentFunc) {
        this.agentIntentFunc = agentIntentFunc;
    }

    @Override
    public Observable<Intent> call(AgentUser user) {
        if (!TextUtils.isEmpty(user.getUrl())) {
            PageWrapper page = AppFactory.instance().getPage(agentIntentFunc.context, new PageUri(user.getUrl()));
            // A url that resolves to no page, or to a page without an intent, falls through to the
            // chat.
            if (page != null && page.getIntent() != null) {
                return Observable.just(page.getIntent());
            }
        }
        IConversation conversation = _IMManager.instance.getConversation(user.getUri(), MessageEntity.APP_AGENT);
        // The fragment class comes from the agent's conversation item, so the chat uses the same
        // fragment as that list row, titled with the agent's name.
        Class<?> chatClass = new AppAgentConversationItem(conversation, user.getUri()).getFragmentClass();
        return Observable.just(ChatActivity.createIntent(agentIntentFunc.context, conversation.getConversationId(), chatClass, user.getName()));
    }
}
