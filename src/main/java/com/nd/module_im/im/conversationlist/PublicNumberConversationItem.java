/*
 * Titles an official-account conversation by finding the followed subscription account whose
 * conversation id matches, or falls back to chatterUri.
 */
package com.nd.module_im.im.conversationlist;

import android.content.Context;

import nd.sdp.android.im.contact.psp.MyOfficialAccounts;
import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;
import nd.sdp.android.im.contact.psp.enumConst.OfficialAccountType;
import nd.sdp.android.im.sdk.im.conversation.IConversation;

import rx.Observable;

/**
 * A conversation with an official account; its title is the account's name when the user
 * follows it.
 */
public class PublicNumberConversationItem extends BaseConversationItem {

    public PublicNumberConversationItem(IConversation conversation, String chatterUri) {
        super(conversation, chatterUri);
    }

    @Override
    public Observable<CharSequence> getTitle(Context context, int position) {
        // The subscription list is fetched synchronously on each getTitle call. The first account
        // whose conversation id equals this conversation's id supplies the name.
        for (OfficialAccountDetail account : MyOfficialAccounts.INSTANCE.getSubscribeListByPage(OfficialAccountType.TYPE_SUB, 0, -1)) {
            if (account.getConv_id().equals(conversation.getConversationId())) {
                return Observable.just((CharSequence) account.getName());
            }
        }
        // No followed account matched, for example after an unfollow, so the raw chatterUri is
        // shown.
        return Observable.just((CharSequence) chatterUri);
    }
}
