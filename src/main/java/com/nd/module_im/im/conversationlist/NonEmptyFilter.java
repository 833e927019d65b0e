/*
 * Passes only non-empty conversation lists, so the subscription folder item keeps its last
 * conversation when no subscription conversation remains.
 */
package com.nd.module_im.im.conversationlist;

import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

import rx.functions.Func1;

class NonEmptyFilter implements Func1<List<IConversation>, Boolean> {
    final SubPspConversationItem item;

    NonEmptyFilter(SubPspConversationItem subPspConversationItem) {
        item = subPspConversationItem;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * An empty list returns false, which drops it from the stream before it reaches
     * LatestConversationUpdater.
     */
    public Boolean hasConversations(List<IConversation> conversations) {
        return !conversations.isEmpty();
    }

    @Override
    public Boolean call(List<IConversation> conversations) {
        return hasConversations(conversations);
    }
}
