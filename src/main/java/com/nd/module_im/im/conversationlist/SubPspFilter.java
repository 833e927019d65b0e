/*
 * Reduces a full conversation list to the subscription account conversations that hold a latest
 * message, sorted, for the folder item to use.
 */
package com.nd.module_im.im.conversationlist;

import com.nd.module_im.im.util.ConversationUtils;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nd.sdp.android.im.contact.psp.MyOfficialAccounts;
import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;
import nd.sdp.android.im.contact.psp.enumConst.OfficialAccountType;
import nd.sdp.android.im.sdk.im.conversation.IConversation;

import rx.functions.Func1;

class SubPspFilter implements Func1<List<IConversation>, List<IConversation>> {
    final SubPspConversationItem item;

    SubPspFilter(SubPspConversationItem subPspConversationItem) {
        item = subPspConversationItem;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public List<IConversation> filterSubPsp(List<IConversation> allConversations) {
        // The subscription list is fetched on every call, so changes to subscriptions show up on
        // the next emission.
        List<OfficialAccountDetail> subscriptionList = MyOfficialAccounts.INSTANCE.getSubscribeListByPage(
                OfficialAccountType.TYPE_SUB, 0, -1);
        List<IConversation> conversations = new ArrayList<>();
        for (IConversation conversation : allConversations) {
            // A conversation is kept only if its id matches a subscription and it has a latest
            // message. Subscribed conversations with no latest message are skipped.
            if (!ConversationUtils.isSubPsp(subscriptionList, conversation.getConversationId())
                    || conversation.getLatestMessage() == null) {
                continue;
            }
            conversations.add(conversation);
        }
        // Sorting uses the conversations' natural order, and the first element after sorting is
        // the one LatestConversationUpdater picks.
        Collections.sort(conversations);
        return conversations;
    }

    @Override
    public List<IConversation> call(List<IConversation> allConversations) {
        return filterSubPsp(allConversations);
    }
}
