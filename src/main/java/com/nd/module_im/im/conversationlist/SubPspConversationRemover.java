/*
 * Deletes every recent subscription account conversation when subscribed to, then completes
 * without emitting any value.
 */
package com.nd.module_im.im.conversationlist;

import com.nd.module_im.im.util.ConversationUtils;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;

import rx.Observable;
import rx.Subscriber;

class SubPspConversationRemover implements Observable.OnSubscribe<Void> {
    final SubPspConversationItem item;

    SubPspConversationRemover(SubPspConversationItem subPspConversationItem) {
        item = subPspConversationItem;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void removeSubPspConversations(Subscriber<? super Void> subscriber) {
        // Each conversation is removed by id through the IM manager in turn. onCompleted is sent
        // only after the loop, so the subscriber sees completion once all removals have returned.
        List<IConversation> subPspConversations = ConversationUtils.getAllSubPspRecentConversation();
        for (IConversation conversation : subPspConversations) {
            _IMManager.instance.removeConversation(conversation.getConversationId());
        }
        subscriber.onCompleted();
    }

    @Override
    public void call(Subscriber<? super Void> subscriber) {
        removeSubPspConversations(subscriber);
    }
}
