/*
 * Points the subscription folder item at the first conversation of each filtered list.
 */
package com.nd.module_im.im.conversationlist;

import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

import rx.functions.Action1;

class LatestConversationUpdater implements Action1<List<IConversation>> {
    final SubPspConversationItem item;

    LatestConversationUpdater(SubPspConversationItem subPspConversationItem) {
        item = subPspConversationItem;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Requires a non-empty list, which loadConversations ensures by running NonEmptyFilter first.
     * An empty list would throw here.
     */
    public void updateConversation(List<IConversation> conversations) {
        item.conversation = conversations.get(0);
    }

    @Override
    public void call(List<IConversation> conversations) {
        updateConversation(conversations);
    }
}
