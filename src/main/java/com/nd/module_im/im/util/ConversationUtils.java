/*
 * Finds the IM conversations that belong to subscription accounts the user follows, by matching
 * conversation ids against the followed TYPE_SUB accounts.
 */
package com.nd.module_im.im.util;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.contact.psp.MyOfficialAccounts;
import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;
import nd.sdp.android.im.contact.psp.enumConst.OfficialAccountType;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;

/**
 * Conversations with the subscription accounts the user follows.
 */
public final class ConversationUtils {
    /**
     * Holds only static helpers and is never instantiated.
     */
    private ConversationUtils() {
    }

    /**
     * The recent conversations that belong to subscription accounts.
     */
    public static List<IConversation> getAllSubPspRecentConversation() {
        // The subscription list is fetched once and reused for every conversation checked below.
        List<OfficialAccountDetail> subscriptions = MyOfficialAccounts.INSTANCE.getSubscribeListByPage(
                OfficialAccountType.TYPE_SUB, 0, -1);
        List<IConversation> conversations = new ArrayList<>();
        // The result keeps the order of getAllConversations. If the user follows no subscription
        // accounts, it is empty.
        for (IConversation conversation : _IMManager.instance.getAllConversations()) {
            if (isSubPsp(subscriptions, conversation.getConversationId())) {
                conversations.add(conversation);
            }
        }
        return conversations;
    }

    /**
     * Linear search by conversation id. It returns false for an empty subscription list, and true
     * as soon as any account's conversation id matches.
     */
    public static boolean isSubPsp(List<OfficialAccountDetail> subscriptions, String conversationId) {
        for (OfficialAccountDetail account : subscriptions) {
            if (account.getConv_id().equals(conversationId)) {
                return true;
            }
        }
        return false;
    }
}
